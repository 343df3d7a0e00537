/*
 * Empty class with no fields or behaviour besides a single shared instance kept in the static
 * Companion field.
 */
package com.quavitia.tools.file.share.ui.view;

import org.jetbrains.annotations.NotNull;

public final class ViewState {
    @NotNull
    public static final ViewState Companion = new ViewState(0);
    
    public ViewState() {
        super();
    }

    public ViewState(int i) {
        super();
    }
}
