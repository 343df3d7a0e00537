/*
 * Direction in which fill and layoutChunk add items, toward the start or the end.
 */
package com.almero.tadapter.recyclerviewutils

enum class LayoutDirection {

    ToStart, ToEnd;

}
