/*
 * Screen-update callbacks, all with no-op defaults; onToolbarChanged passes only the title on to
 * onToolbarTitleChanged and drops the function and the tag.
 */
package com.fenvaro.videolibrary.ui

interface OnUpdateUIListener {
    fun onToolbarTitleChanged(title: String) {}

    fun onToolbarChanged(
        @Function function: Int,
        title: String,
        fragmentTag: String
    ) {
        onToolbarTitleChanged(title)
    }

    fun onLayoutRefresh(isRefresh: Boolean){}

    fun onRefreshable(refreshable: Boolean){}

    fun onRefresh(){}
}
