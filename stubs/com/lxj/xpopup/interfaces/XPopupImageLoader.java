// Stand-in for XPopup's image loader interface (com.lxj.xpopup, not served here): draws one image
// of an image viewer into its ImageView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
