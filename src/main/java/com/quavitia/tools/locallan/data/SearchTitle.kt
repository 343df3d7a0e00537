/*
 * List row of the search-title type that shows a title and carries mutable subtitle and selected
 * state.
 */
package com.quavitia.tools.locallan.data

class SearchTitle(var title: String) : ListItem() {


    var subtitle = ""
    var selected = false

    override fun getItemType(): Int {
        return TYPE_SEARCH_TITLE
    }

    /**
     * copy keeps only the title, so subtitle and selected go back to their initial values.
     */
    fun copy(title: String = this.title): SearchTitle {
        return SearchTitle(title)
    }

    fun getTitleText(): String {
        return title
    }

    /**
     * Equality and hashCode use only the title, so rows that differ only in subtitle or selection
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTitle) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "SearchTitle(title=$title)"
    }


}
