/*
 * An AndroidViewModel with no members beyond the Application.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

public class ContextViewModel(ctx: Application) : AndroidViewModel(ctx)
