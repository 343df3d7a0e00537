package com.fenvaro.photos.gallery.base.ui.selector;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps list positions to items and back; getItem is nullable, so callers must check its result.
 */
public interface ItemSelector2<Item> {

    /**
     * @param index 列表的position
     * @return 返回 position 对应的 Item
     */
    @Nullable
    Item getItem(int index);

    /**
     * @param item 要查询的 item
     * @return 返回 {@param item} 对应的 position
     */
    int indexOf(Item item);

    /**
     * @return 返回 Item 总数
     */
    int getSize();

    /**
     * @return 返回所有 Item
     */
    @NotNull
    List<Item> getItems();
}
