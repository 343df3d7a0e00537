/*
 * Extends the item selector contract with group selection, group toggling and a settable group
 * type. The item-level registration hooks observeItemProvider, observeSelection and addObserver
 * throw IllegalArgumentException by default, so providers and observers must be registered through
 * observeGroupProvider and observeGroupSelection. Group selection is never single-choice here.
 */
package com.fenvaro.photos.gallery.base.ui.selector

import androidx.lifecycle.Lifecycle

interface GroupSelector2<Group, GroupType, Item> : ItemSelector<Item> {

    fun observeGroupSelection(
        lifecycle: Lifecycle,
        observer: GroupSelectionObserver<Group, Item>,
    )

    fun observeGroupProvider(lifecycle: Lifecycle, provider: GroupSelector<Group, GroupType, Item>)

    /**
     * Only forwards to ItemSelector's default, which does nothing unless an implementation
     * overrides this method.
     */
    override fun removeObserver(observer: SelectionObserver<Item>) {
        super.removeObserver(observer)
    }

    override fun observeItemProvider(lifecycle: Lifecycle, provider: ItemSelector2<Item>) {
        throw IllegalArgumentException("Use [setGroupItemProvider] instead.")
    }

    override fun observeSelection(lifecycle: Lifecycle, observer: SelectionObserver<Item>) {
        throw IllegalArgumentException("Use [setGroupSelectionObserver] instead.")
    }

    override fun addObserver(observer: SelectionObserver<Item>) {
        throw IllegalArgumentException("Don't use it.")
    }

    fun selectGroup(group: Group)

    fun setGroupType(type: GroupType)

    fun getGroupType(): GroupType

    fun isGroupSelected(group: Group): Boolean

    fun toggleGroup(group: Group)

    /**
     * Fixed to false, so a group selector always reports multi-choice.
     */
    override val isSingleChoice: Boolean
        get() = false
}
