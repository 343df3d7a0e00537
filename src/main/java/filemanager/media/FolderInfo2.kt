/*
 * Pairs an optional folder icon with the display name used to show a folder.
 */
package filemanager.media

import android.graphics.drawable.Drawable

class FolderInfo2(val icon: Drawable?, val name: String)
