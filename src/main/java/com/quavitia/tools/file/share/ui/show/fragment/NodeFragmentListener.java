package com.quavitia.tools.file.share.ui.show.fragment;

/**
 * Callback contract with two notifications: data changed, selection cleared.
 */
public abstract interface NodeFragmentListener {
    
    public abstract void onDataChanged();
    
    public abstract void onSelectionCleared();
}
