package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import app.function.LongPredicate

/**
 * Returns null when there is no BasePaperFragment parent, and also when action itself returns
 * null.
 */
fun <T> Fragment.withParentPaper(action: LongPredicate<in BasePaperFragment?, out T>): T? {
    val parentFragment = parentFragment
    return if (parentFragment is BasePaperFragment) {
        action.invoke(parentFragment)
    } else {
        null
    }
}
