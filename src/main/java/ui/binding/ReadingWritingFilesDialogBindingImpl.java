package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.e0_2;
import androidx.databinding.l_2;

import com.quavitia.tools.file.share.R;

public class ReadingWritingFilesDialogBindingImpl extends ReadingWritingFilesDialogBinding {
  @e.p0_2
  public static final e0_2.i_2 sIncludes = null;
  
  @e.p0_2
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @e.n0_2
  public final LinearLayout mboundView0;
  
  public long mDirtyFlags;

  static {
    // The values 1 to 6 are slots in the bindings array read by the constructor. Slot 0 is the
    // root, which is why seven slots are requested.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.file_name_tv, 2);
    sViewsWithIds.put(R.id.file_pb, 3);
    sViewsWithIds.put(R.id.file_deal_size_tv, 4);
    sViewsWithIds.put(R.id.speed_tv, 5);
    sViewsWithIds.put(R.id.cancel_button, 6);
  }
  
  public ReadingWritingFilesDialogBindingImpl(@e.p0_2 l_2 bindingComponent, @e.n0_2 View root) {
    this(bindingComponent, root, e0_2.h0(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ReadingWritingFilesDialogBindingImpl(l_2 bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: bindings[6] is cancelButton
    // and bindings[1] is titleTv.
    super(bindingComponent, root, 0, (Button) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[5], (TextView) bindings[1]
        );
    // -1L sets every flag bit until e0() below replaces it with 0x1L.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    J0(root);
    e0();
  }

  @Override
  public void s() {
    // Holds the same lock as c0 and e0, so a reset is never seen half-applied.
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean c0() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void e0() {
    synchronized(this) {
        // Written under the lock so that c0 sees the flag as soon as this block exits.
        mDirtyFlags = 0x1L;
    }
    x0();
  }

  @Override
  public boolean d1(int variableId, @e.p0_2  Object variable) {
    boolean variableSet = true;
    // Every variableId is reported as accepted, and the value is ignored.
    return variableSet;
  }

  @Override
  public boolean j0(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
