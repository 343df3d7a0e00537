package com.quavitia.tools.file.share.ui.show.fragment;

import com.quavitia.tools.file.share.weight.SelectIconView;

import org.jetbrains.annotations.Nullable;

/**
 * Single callback for a selection change: the new selected state, plus an icon view and transfer
 * data that may be null.
 */
public abstract interface SelectionListener {
    
    public abstract void onSelectionChanged(boolean selected, @Nullable SelectIconView iconView, @Nullable Object transferData);
}
