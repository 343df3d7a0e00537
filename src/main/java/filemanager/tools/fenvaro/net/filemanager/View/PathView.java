/*
 * Breadcrumb bar that turns an array of path segments into a row of clickable labels with
 * separator images between them, reporting taps by segment index. buildPath appends to the row
 * without removing earlier children, so the old views must be cleared before showing a new path.
 */
package filemanager.tools.fenvaro.net.filemanager.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;

public class PathView extends LinearLayout {

    public PathClickListener listener;
    public String[] pathParts;

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();

    }

    /**
     * Element 0 is never shown, so the indexes passed to onPathClick start at 1 and match
     * positions in pathParts. For example, {"", "storage", "emulated"} gives "storage" at half
     * opacity, a separator, then "emulated" bold at full opacity; tapping "storage" reports 1.
     * Arrays of length 0 or 1 add nothing.
     */
    public void buildPath(Context context, String[] pathParts, final PathClickListener listener) {
        this.listener = listener;
        this.pathParts = pathParts;
        for (int i = 1; i < pathParts.length; i++) {
            final int pathIndex = i;
            String pathText = pathParts[i];
            final boolean isLastElement = i == pathParts.length - 1;
            LayoutParams linearParams =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(linearParams);
            layout.setPadding(
                    AppUtil.toPixels(12),
                    AppUtil.toPixels(6),
                    AppUtil.toPixels(12),
                    AppUtil.toPixels(6));


            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            // These margins go on linearParams, the container's params already set on layout, not
            // on the text's params; the object is shared, so they still apply at layout time.
            linearParams.leftMargin = AppUtil.toPixels(12);
            linearParams.rightMargin = AppUtil.toPixels(12);
            textView.setLayoutParams(textParams);
            textView.setText(pathText);
            textView.setAlpha(isLastElement ? 1 : 0.5f);
            if (isLastElement)
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16f);
            layout.addView(textView);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the listener passed to this call, not the field, so each row keeps the
                    // listener it was built with.
                    listener.onPathClick(pathIndex);
                }
            });
            this.addView(layout);

            if (i != pathParts.length - 1) {
                ImageView imageView = new ImageView(context);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setImageResource(R.mipmap.icon_separate01);
                imageView.setLayoutParams(params);
                this.addView(imageView);
            }
        }
    }

    public interface PathClickListener {
        void onPathClick(int position);
    }

}
