/*
 * Shows each SearchResultGroup as a row with a type icon, a highlighted title and a count, and
 * passes taps on to the supplied ViewSelectionListener. onCreateViewHolder inflates the row
 * layout, onBindViewHolder hands the group at that position to the holder's bind, and the holder
 * reports clicks together with its own adapter position.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.SearchResultGroup
import com.fenvaro.photos.gallery.common.lib.R
import androidx.core.content.ContextCompat
import gallery.listeners2.ViewSelectionListener

/**
 * Rows are read from searchResults by index, so getItemCount and onBindViewHolder both depend on
 * this list matching what RecyclerView was last told about.
 */
class SearchResultAdapter(
    private val layoutInflater: LayoutInflater,
    private val searchResults: List<SearchResultGroup>,
    private val onItemClickListener: ViewSelectionListener
) : RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>() {

    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val countView: AppCompatTextView = itemView.findViewById(R.id.tv_count)
        val iconView: ImageView = itemView.findViewById(R.id.ic_image)

        init {
            // The whole row is the click target, and the holder handles the click itself so it can
            // report its own position.
            itemView.setOnClickListener(this)
        }

        /**
         * Icon comes from type: 0 uses the date drawable, 1 the location drawable and 2 the text
         * drawable, and any other value falls back to the date drawable.
         */
        fun bind(searchResult: SearchResultGroup) {
            when (searchResult.type) {
                0 -> iconView.setImageResource(R.drawable.search_ic_date)

                1 -> iconView.setImageResource(R.drawable.search_ic_location)

                2 -> iconView.setImageResource(R.drawable.search_ic_text)

                else -> iconView.setImageResource(R.drawable.search_ic_date)
            }

            // The title is whatever highlight returns for the app theme colour, which is resolved
            // from the row's context so it follows the current theme.
            titleView.text = searchResult.highlight(
                ContextCompat.getColor(
                    itemView.context,
                    com.fenvaro.photos.gallery.simple.R.color.app_theme_color
                )
            )

            countView.text = searchResult.count.toString()
        }

        override fun onClick(v: View?) {
            v?.let {
                // Reports the holder's current adapter position, which is -1 (NO_POSITION) while
                // the row has no position in the adapter.
                onItemClickListener.onItemClick(it, adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return searchResults.size
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(searchResults[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchResultViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, while passing parent
        // still lets the row XML's layout params apply.
        val view =
            layoutInflater.inflate(R.layout.cgallery_item_search_result, parent, false)

        return SearchResultViewHolder(view)
    }
}
