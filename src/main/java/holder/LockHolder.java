package holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder that finds its child views by id once and keeps them.
 */
public class LockHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public LockHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /** Marks the view activatedId selected or not, then hands back the view viewId. */
    public <T extends View> T selectItemAndGetView(int activatedId, boolean selected, int viewId) {
        getView(activatedId).setSelected(selected);
        return getView(viewId);
    }

    public LockHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** Hides the view but keeps its room (INVISIBLE). */
    public LockHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Shows the view, or takes it out of the layout (GONE). */
    public LockHolder setShown(int id, boolean shown) {
        getView(id).setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }

    public LockHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public LockHolder setImage(int id, int resId) {
        return setImageResource(id, resId);
    }

    public LockHolder setChecked(int id, boolean checked) {
        View view = getView(id);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
        return this;
    }
}
