/*
 * Runs action on the parent fragment when it is a BasePaperFragment and returns its result;
 * otherwise it returns null.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment

fun <T> Fragment.withParentPaper(action: ((BasePaperFragment?) -> T)): T? {
    val parentFragment = parentFragment
    return if (parentFragment is BasePaperFragment) {
        action.invoke(parentFragment)
    } else {
        null
    }
}
