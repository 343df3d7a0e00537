/*
 * Holds an item view with no binding or fields of its own.
 */
package app.gallery.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PlaceholderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
