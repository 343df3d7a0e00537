/*
 * Layout that holds a text view found after inflation and a Toast created in the constructor. The
 * two setters fill in the text and return this so calls can be chained.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obroria.swipecomm.R;

public class SwipeToast extends RelativeLayout {

    public TextView contentView;
    public Toast toast;

    public SwipeToast(Context context) {
        this(context, null);
    }

    public SwipeToast(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        toast = new Toast(context);
    }

    public SwipeToast setHtmlMessage(String message) {
        // The message is parsed as HTML, so its tags become styled spans. contentView is null
        // until onFinishInflate runs.
        contentView.setText(Html.fromHtml(message));
        return this;
    }

    public SwipeToast setMessage(String message) {
        contentView.setText(message);
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) findViewById(R.id.swipe_toast_content);

    }
}
