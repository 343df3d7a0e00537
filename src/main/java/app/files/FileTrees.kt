/*
 * A FileTree counts as the root when its parentTree is null.
 */
package app.files

import com.quavitia.tools.file.share.filetransport.file.FileTree

val FileTree.isRoot get() = parentTree == null
