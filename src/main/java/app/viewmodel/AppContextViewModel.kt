/*
 * An empty AndroidViewModel that exposes only the Application.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

public class AppContextViewModel(ctx: Application) : AndroidViewModel(ctx) {
}
