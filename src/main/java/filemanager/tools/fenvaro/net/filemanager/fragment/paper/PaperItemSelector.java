/*
 * Sets the selected flag on the LockHolder view at one index, then returns the view at a second
 * index, which is the same view when the indices match.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import android.view.View;

import holder.LockHolder;

public final class PaperItemSelector {
    public static View selectItemAndGetView(LockHolder lockHolder, int activatedItemIndex,
                                            boolean shouldActivate, int viewIndex) {
        View activatedView = lockHolder.getView(activatedItemIndex);
        activatedView.setSelected(shouldActivate);
        return lockHolder.getView(viewIndex);
    }
}
