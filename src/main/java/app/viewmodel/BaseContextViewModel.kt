/*
 * AndroidViewModel base that requires subclasses to implement loadData and clearData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

public abstract class BaseContextViewModel(ctx: Application) : AndroidViewModel(ctx) {
    abstract fun loadData()
    abstract fun clearData()
}
