/*
 * The default onItemClick returns its argument, which is false when called with no argument.
 */
package com.fenvaro.videolibrary.ui

interface OnFolderItemClickListener {
    fun onItemClick(onClick: Boolean = false): Boolean
    {
        return onClick
    }
}
