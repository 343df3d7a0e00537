package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import io.FileInfo;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter contract: add or clear FileInfo items, read the item count and the selection state, and
 * get or set an int type.
 */
public interface PaperAdapterApi {

    void addItems(@NotNull Collection<? extends FileInfo> items);

    void clearItems();

    int getCount();

    @NotNull
    PaperSelectableItem getSelectionState();

    int getType();

    void setType(int type);
}
