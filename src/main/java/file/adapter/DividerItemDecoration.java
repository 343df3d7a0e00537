/*
 * Draws a divider drawable between RecyclerView items and reserves room for it. getItemOffsets
 * adds the drawable's intrinsic height below each item (vertical) or its intrinsic width to the
 * right (horizontal). onDraw then paints the drawable into that gap for every attached child,
 * spanning the list's inner width or height. One orientation field, checked by setOrientation,
 * selects both the offset and the drawing pass, so the reserved space and the painted divider
 * agree.
 */
package file.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import filemanager.tools.fenvaro.net.filemanager.R;

import androidx.core.content.ContextCompat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  // android.R.attr.listDivider
  public static final int[] ATTRS = new int[] { 16843284 };

  public static final int HORIZONTAL = 0;

  public static final int VERTICAL = 1;

  /**
   * Drawn once per attached child on each frame; its intrinsic size sets the gap left between
   * items.
   */
  public Drawable divider;

  public int orientation;

  public DividerItemDecoration(Context context, int orientation) {
    TypedArray a = context.obtainStyledAttributes(ATTRS);
    divider = ContextCompat.getDrawable(context, R.drawable.item_divider_white);
    a.recycle();
    setOrientation(orientation);
  }

  public DividerItemDecoration(Context context, int orientation, int drawableId) {
    divider = ContextCompat.getDrawable(context, drawableId);
    setOrientation(orientation);
  }

  public void setOrientation(int orientation) {
    // Any value other than HORIZONTAL (0) or VERTICAL (1) is rejected, so the else branch in
    // onDraw and getItemOffsets only ever sees HORIZONTAL.
    if (orientation != HORIZONTAL && orientation != VERTICAL) {
      throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent) {
    if (orientation == VERTICAL) {
      drawVertical(c, parent);
    } else {
      drawHorizontal(c, parent);
    }

  }

  public void drawVertical(Canvas c, RecyclerView parent) {
    // Left and right edges follow the list's padding, so dividers stay inside the padded area.
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
          .getLayoutParams();
      // The reserved offset starts just past the child's bottom margin, e.g. bottom 200, margin 8
      // and a drawable 2 pixels high put the divider from 208 to 210.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  public void drawHorizontal(Canvas c, RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
          .getLayoutParams();
      // Mirrors drawVertical with the axes swapped: the divider starts past the right margin and
      // is as wide as the drawable.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    if (orientation == VERTICAL) {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }
}
