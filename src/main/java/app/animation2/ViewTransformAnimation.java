/*
 * Emulates view alpha, rotation, scale, translation and pivot by attaching a zero-length,
 * fill-after Animation to a view and rebuilding its Transformation from stored fields on each
 * draw. forView keeps one instance per view in a weak map. Each geometric setter captures the old
 * on-screen bounds, updates its field, then invalidates the parent over the union of old and new
 * bounds. computeMatrix supplies the transform for both the bounds and the drawing.
 */
package app.animation2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies alpha, rotation, scale and translation to a view through an Animation
 * that is kept on the view with a zero duration.
 */
public final class ViewTransformAnimation extends Animation
{
    /**
     * True when the platform SDK level, parsed from the Build.VERSION.SDK string, is below 11.
     */
    public static final boolean isLegacy = Integer.valueOf(Build.VERSION.SDK) < 11;
    /**
     * Keys are held weakly, and each instance reaches its view only through a WeakReference, so
     * entries don't keep views alive.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> viewWrappers = new WeakHashMap<>();

    public static ViewTransformAnimation forView(final View view)
    {
        ViewTransformAnimation applicator = viewWrappers.get(view);

        // A cached instance is reused only while it is still the view's animation. If anything
        // else replaced it, a fresh instance is created and attached, so alpha and scale go back
        // to 1 and every other value goes back to 0.
        if (applicator == null || applicator != view.getAnimation())
        {
            applicator = new ViewTransformAnimation(view);
            viewWrappers.put(view, applicator);
        }

        return applicator;
    }

    public final Camera camera = new Camera();
    public float alpha = 1;
    public float pivotX;
    public float pivotY;
    public float rotationZ;
    public float rotationX;
    public float rotationY;
    public float scaleX = 1;
    public float scaleY = 1;
    public float translationX;
    public float translationY;
    /**
     * False means the pivot is the view's centre, recomputed from its current size on each matrix
     * build; the pivot setters switch it on.
     */
    public boolean usePivot;
    public final RectF previousBounds = new RectF();
    public final RectF currentBounds = new RectF();
    public final Matrix matrix = new Matrix();

    public final WeakReference<View> viewRef;

    public ViewTransformAnimation(final View view)
    {
        // A zero duration with fill-after keeps the end transformation applied after the animation
        // finishes, so the stored values stay on screen.
        this.setDuration(0);
        this.setFillAfter(true);
        view.setAnimation(this);

        viewRef = new WeakReference<>(view);
    }

    public void setAlpha(final float alpha)
    {
        // Alpha doesn't move the view's bounds, so only the view itself is invalidated, not an
        // area of the parent.
        if (this.alpha != alpha)
        {
            this.alpha = alpha;

            final View view = this.viewRef.get();
            if (view != null) view.invalidate();
        }
    }

    public void setPivotX(final float pivotX)
    {
        // The first pivot call always takes effect, even with an equal value, because it leaves
        // centre mode. The other axis then keeps its stored value, 0 unless set, instead of the
        // centre: on a 200×100 view, setPivotX(50) gives a pivot of (50, 0).
        if (!this.usePivot || this.pivotX != pivotX)
        {
            this.captureBounds();
            this.usePivot = true;
            this.pivotX = pivotX;
            this.invalidateParent();
        }
    }

    public void setPivotY(final float pivotY)
    {
        if (!this.usePivot || this.pivotY != pivotY)
        {
            this.captureBounds();
            this.usePivot = true;
            this.pivotY = pivotY;
            this.invalidateParent();
        }
    }

    public void setRotationZ(final float rotationZ)
    {
        if (this.rotationZ != rotationZ)
        {
            // Bounds must be captured before the field changes; otherwise previousBounds would
            // already hold the new area and the old pixels would not be redrawn.
            this.captureBounds();
            this.rotationZ = rotationZ;
            this.invalidateParent();
        }
    }

    public void setRotationX(final float rotationX)
    {
        if (this.rotationX != rotationX)
        {
            this.captureBounds();
            this.rotationX = rotationX;
            this.invalidateParent();
        }
    }

    public void setRotationY(final float rotationY)
    {
        if (this.rotationY != rotationY)
        {
            this.captureBounds();
            this.rotationY = rotationY;
            this.invalidateParent();
        }
    }

    public void setScaleX(final float scaleX)
    {
        if (this.scaleX != scaleX)
        {
            this.captureBounds();
            this.scaleX = scaleX;
            this.invalidateParent();
        }
    }

    public void setScaleY(final float scaleY)
    {
        if (this.scaleY != scaleY)
        {
            this.captureBounds();
            this.scaleY = scaleY;
            this.invalidateParent();
        }
    }

    public void setScrollX(final int value)
    {
        final View view = this.viewRef.get();
        // Scrolling goes straight to the view's content offset and is not part of the animation
        // matrix.
        if (view != null) view.scrollTo(value, view.getScrollY());
    }

    public void setScrollY(final int value)
    {
        final View view = this.viewRef.get();
        if (view != null) view.scrollTo(view.getScrollX(), value);
    }

    public void setTranslationX(final float translationX)
    {
        if (this.translationX != translationX)
        {
            this.captureBounds();
            this.translationX = translationX;
            this.invalidateParent();
        }
    }

    public void setTranslationY(final float translationY)
    {
        if (this.translationY != translationY)
        {
            this.captureBounds();
            this.translationY = translationY;
            this.invalidateParent();
        }
    }

    public void setX(final float value)
    {
        final View view = this.viewRef.get();
        // X is converted to translation relative to the layout position: with left 40, setX(100)
        // sets translationX to 60.
        if (view != null) this.setTranslationX(value - view.getLeft());
    }

    public void setY(final float value)
    {
        final View view = this.viewRef.get();
        if (view != null) this.setTranslationY(value - view.getTop());
    }

    public float getAlpha()
    {
        return this.alpha;
    }

    public float getPivotX()
    {
        return this.pivotX;
    }

    public float getPivotY()
    {
        return this.pivotY;
    }

    public float getRotationZ()
    {
        return this.rotationZ;
    }

    public float getRotationX()
    {
        return this.rotationX;
    }

    public float getRotationY()
    {
        return this.rotationY;
    }
    public float getScaleX()
    {
        return this.scaleX;
    }

    public float getScaleY()
    {
        return this.scaleY;
    }

    public int getScrollX()
    {
        final View view = this.viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public int getScrollY()
    {
        final View view = this.viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    public float getTranslationX()
    {
        return this.translationX;
    }

    public float getTranslationY()
    {
        return this.translationY;
    }

    public float getX()
    {
        final View view = this.viewRef.get();
        // Layout left plus translation, the inverse of setX; scale and rotation are not included.
        return view == null ? 0 : view.getLeft() + this.translationX;
    }

    public float getY()
    {
        final View view = this.viewRef.get();
        return view == null ? 0 : view.getTop() + this.translationY;
    }

    public final void invalidateParent()
    {
        final View view = this.viewRef.get();

        if (view != null && view.getParent() != null)
        {
            this.computeBounds(this.currentBounds, view);
            // The union covers both where the view was and where it now is, so one invalidate
            // erases the old image and draws the new one; floor and ceil round outward to include
            // partly covered pixels.
            this.currentBounds.union(this.previousBounds);

            ((View) view.getParent()).invalidate(
                    (int) Math.floor(this.currentBounds.left),
                    (int) Math.floor(this.currentBounds.top),
                    (int) Math.ceil(this.currentBounds.right),
                    (int) Math.ceil(this.currentBounds.bottom));
        }
    }

    public final void captureBounds()
    {
        final View view = this.viewRef.get();
        if (view != null) this.computeBounds(this.previousBounds, view);
    }

    public final void computeBounds(final RectF returnBounds, final View view)
    {
        // Starts from the view's local rectangle, maps it through the current transform, then
        // offsets it by the layout position to get parent coordinates.
        returnBounds.set(0, 0, view.getWidth(), view.getHeight());
        // computeMatrix only overwrites the matrix in its rotation branch and otherwise appends to
        // it, so it must start from identity.
        this.matrix.reset();
        this.computeMatrix(this.matrix, view);
        this.matrix.mapRect(returnBounds);
        returnBounds.offset(view.getLeft(), view.getTop());

        // Left/right and top/bottom are put in order so that union and the integer invalidate
        // rectangle work on a non-inverted rectangle.
        if (returnBounds.right < returnBounds.left)
        {
            final float f = returnBounds.right;
            returnBounds.right = returnBounds.left;
            returnBounds.left = f;
        }
        if (returnBounds.bottom < returnBounds.top)
        {
            final float f = returnBounds.top;
            returnBounds.top = returnBounds.bottom;
            returnBounds.bottom = f;
        }
    }

    public final void computeMatrix(final Matrix matrix, final View view)
    {
        final float w = view.getWidth();
        final float h = view.getHeight();
        // Without an explicit pivot the centre is used: a 200×100 view pivots at (100, 50).
        final float pX = this.usePivot ? this.pivotX : w / 2;
        final float pY = this.usePivot ? this.pivotY : h / 2;
        final float rX = this.rotationX;
        final float rY = this.rotationY;
        final float rZ = this.rotationZ;

        // Rotation comes first and turns about the pivot. The camera matrix is built around the
        // origin, so it is shifted by minus the pivot before and back after. The Z angle is passed
        // negated, unlike X and Y.
        if (rX != 0 || rY != 0 || rZ != 0)
        {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-pX, -pY);
            matrix.postTranslate(pX, pY);
        }

        final float sX = this.scaleX;
        final float sY = this.scaleY;

        if (sX != 1 || sY != 1)
        {
            matrix.postScale(sX, sY);
            // postScale scales about the origin, so this shift of −(s−1)·pivot puts the pivot
            // back. Example: w 200, pivot 100, sX 2 gives (400−200)·−0.5 = −100, and the pivot
            // maps 100 → 200 → 100.
            matrix.postTranslate((sX * w - w) * -(pX / w), (sY * h - h) * -(pY / h));
        }

        matrix.postTranslate(this.translationX, this.translationY);
    }

    /**
     * interpolatedTime is ignored; each frame writes the stored alpha and matrix. If the view is
     * gone, t is left untouched.
     */
    @Override public void applyTransformation(float interpolatedTime, final Transformation t)
    {
        final View view = this.viewRef.get();

        if (view != null)
        {
            t.setAlpha(this.alpha);
            this.computeMatrix(t.getMatrix(), view);
        }
    }
}
