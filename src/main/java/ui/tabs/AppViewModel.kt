/*
 * Application-scoped ViewModel with no members beyond AndroidViewModel.
 */
package ui.tabs

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppViewModel(ctx: Application) : AndroidViewModel(ctx)
