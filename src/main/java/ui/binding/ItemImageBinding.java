/*
 * Concrete data binding for an image list item: it maps a ConstraintLayout root, an ImageView and
 * a CheckBox, and holds an image and a selected flag that reach it through setters or setVariable.
 * Each setter sets a dirty bit, notifies observers and requests a rebind. executeBindings reads
 * and clears the bits under the lock, then updates only the views whose inputs changed.
 */
package ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.quavitia.tools.file.share.filetransport.BindingAdapters;
import com.almero.rxutils.MediaItem2;

import databinding.BR;

public class ItemImageBinding extends ImageItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout constraintLayout;

    public ItemImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: slot 0 is the root, slot 1 the ImageView and slot 2 the
        // CheckBox, in the order the next constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (ImageView) bindings[1]
            );
        this.imageCheckBox.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for any id other than image or selected; a value of the wrong type
            // fails the cast with ClassCastException.
            if (BR.image == variableId) {
                setImage((MediaItem2.ImageItem2) variable);
            } else if (BR.selected == variableId) {
                setSelected((Boolean) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable MediaItem2.ImageItem2 Image) {
        this.image = Image;
        synchronized(this) {
            // The image bit 0x1 is ORed in, so a pending selected change stays recorded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Select) {
        this.selected = Select;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than ORing it; both the image mask 0x5 and the checkbox mask 0x6
            // include this bit, so the next pass updates every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized step means a setter that runs
            // during this pass sets a fresh bit and triggers another rebind, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem2 image = this.image;
        java.lang.Boolean selected = this.selected;
        String imageUriToString = null;
        // 0x5 is image (0x1) or invalidate-all (0x4). Example: after setImage alone the flags are
        // 0x1, so this block runs and the checkbox blocks under 0x6 are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                Uri imageUri = null;

                // A null image or a null uri leaves imageUriToString null, and that null is still
                // passed to loadImage below.
                if (image != null) {
                    // read image.uri
                    imageUri = image.uri;
                }


                if (imageUri != null) {
                    // read image.uri.toString()
                    imageUriToString = imageUri.toString();
                }
        }
        // safeUnbox turns a null selected into false, so an unset value shows an unchecked box.
        boolean SelectedBoolean = false;
        if ((dirtyFlags & 0x6L) != 0) {

                // read Selected
                SelectedBoolean = ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.imageCheckBox, SelectedBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.loadImage(this.photoView, imageUriToString);
        }
    }
    // dirty flags: 0x1L image, 0x2L selected, 0x4L invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
