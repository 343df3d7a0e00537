/*
 * String constants "copy" and "paste" that name the two clipboard actions.
 */
package com.quavitia.tools.locallan.utilities;

import org.jetbrains.annotations.NotNull;

public final class ClipboardActions {

    @NotNull
    public static final String CopyAction = "copy";

    @NotNull
    public static final String PasteAction = "paste";

}
