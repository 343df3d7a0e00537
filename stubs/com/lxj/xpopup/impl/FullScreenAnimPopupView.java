// Stand-in for XPopup's full-screen popup (com.lxj.xpopup, not served here): the content fills
// the screen, inside an optional frame layout (getInnerLayoutId), with hooks to set it up.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public abstract class FullScreenAnimPopupView extends BasePopupView {
    public FullScreenAnimPopupView(Context context) {
        super(context);
        popupInfo.showShadow = false;
    }

    /** A frame layout whose view with id android.R.id.content holds the popup's content; 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        ViewGroup parent = this;
        if (getInnerLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, true);
            ViewGroup inner = findViewById(android.R.id.content);
            if (inner != null) {
                parent = inner;
            }
        }
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, true);
    }

    public void setOutsideCancel(boolean cancel) {
        popupInfo.dismissOnOutsideTouch = cancel;
    }

    @Override
    protected void onCreate() {
        initView();
        initData();
        initListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
