package com.fenvaro.photos.gallery.base.ui.selector;

import android.util.Range;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds grouping to the flat item list; getGroupRange returns the positions a group covers in the
 * list that getItem and indexOf index.
 */
public interface GroupSelector<Group, GroupType, Item> extends ItemSelector2<Item> {
    /**
     * 获取分组
     */
    @NotNull
    List<Group> getGroups();

    /**
     * 通过 item 和 groupType 查找对应的 group
     *
     * @param item      当前 item
     * @param groupType 分组类型
     */
    @Nullable
    Group findGroup(Item item, GroupType groupType);

    /**
     * @param group 分组
     * @return 返回 {@param group} 在列表中位置范围
     */
    @NotNull
    Range<Integer> getGroupRange(Group group);

    /**
     * @param group 分组
     * @return 返回一个列表，表示 {@param group} 下的所有 Item
     */
    @NotNull
    List<Item> getGroupItems(Group group);
}
