// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here): a view that show() lays
// over the activity's content and dismiss() takes away, with the library's lifecycle hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** Inflates the popup's content into itself; called once, on the first show. */
    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    /**
     * Adds the view at once, without the library's animations, and never reads
     * dismissOnBackPressed, so the back key does not close it, unlike XPopup.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
        }
        if (popupInfo.showShadow) {
            setBackgroundColor(Color.parseColor("#80000000"));
        }
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnOutsideTouch) {
                dismiss();
            }
        });
        ViewGroup content = getActivity().findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        onShow();
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.destroyOnDismiss) {
            onDestroy();
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }
}
