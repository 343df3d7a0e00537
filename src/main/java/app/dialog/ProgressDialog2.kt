/*
 * A progress dialog that cannot be cancelled, with a title, a count text and a horizontal bar,
 * themed light or dark from night mode at construction. Callers update it through the setters
 * while the work runs.
 */
package app.dialog

import android.content.Context
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import app.common2.NightModeManager
import app.common2.ScreenUtils
import com.fenvaro.photos.gallery.simple.R

class ProgressDialog2 @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = 0
) :
    BaseDialog(context, themeResId) {

    private val progressBar: ProgressBar
    private val countView: AppCompatTextView
    private val titleView: AppCompatTextView

    init {
        // Neither the back button nor a touch outside dismisses it, so it closes only when code
        // calls dismiss or cancel.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val theme = if (NightModeManager.getInstance(context).isNightMode()) {
            R.style.CGallery_Dialog_Progress_Dark
        } else {
            R.style.CGallery_Dialog_Progress_Light
        }

        val contextThemeWrapper = ContextThemeWrapper(context, theme)

        val contentView = layoutInflater.cloneInContext(contextThemeWrapper)
            .inflate(R.layout.cgallery_horizontal_progressbar, null)
        setContentView(contentView)
        titleView = contentView.findViewById(R.id.cgallery_album_dialog_title)
        countView = contentView.findViewById(R.id.cgallery_deleting_count)
        progressBar = contentView.findViewById(R.id.progress)
    }

    fun setCount(text: String) {
        countView.text = text
    }

    fun setMax(max: Int) {
        progressBar.max = max
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setTitleText(@StringRes text: Int) {
        titleView.setText(text)
    }

    /**
     * After BaseDialog.onStart sets the width and a wrapped height, this replaces both through the
     * window attributes with 90% of the screen's shorter side and 20% of its longer side, in
     * either orientation. For example, sides of 1080 and 2400 give 972 by 480.
     */
    override fun onStart() {
        super.onStart()

        window?.run {
            val layoutParams = attributes
            layoutParams.run {
                width =
                    (ScreenUtils.getShorterSide() * 0.9).toInt()
                height = (ScreenUtils.getLongerSide() * 0.2).toInt()
            }
            attributes = layoutParams
        }
    }

}
