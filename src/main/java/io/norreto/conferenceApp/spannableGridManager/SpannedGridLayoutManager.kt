/*
 * RecyclerView layout manager that places items on a fixed-column grid by first fit.
 * onLayoutChildren scraps all views, then for each adapter position asks spanSizeLookup for a
 * size. firstFreePlace finds a free cell rectangle for it, which is recorded in taken so later
 * items flow around earlier ones. Each view is measured to exactly its cells and laid out at its
 * cell coordinates multiplied by the cell size.
 */
package io.norreto.conferenceApp.spannableGridManager

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays each item out in the first free place (row by row, left to right) of a grid of [spans]
 * columns, sized in cells by [spanSizeLookup]. A cell is width / spans wide and height / 2 high,
 * so two rows fill the given height. Every pass lays out all items; the grid holds only a few.
 */
class SpannedGridLayoutManager(
    orientation: Orientation,
    private val spans: Int,
    fragment: Fragment,
    height: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL }

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    // Set by the caller; not read, since every pass places all items afresh in adapter order.
    var itemOrderIsStable = false

    var spanSizeLookup: SpanSizeLookup? = null

    /**
     * Fixed at construction from the height argument, whereas the cell width is taken from the
     * manager's current width on every pass.
     */
    private val cellHeight = height / 2

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every attached view goes to scrap so the loop can fetch each position again; scrap views
        // that are not fetched are recycled once layout ends.
        detachAndScrapAttachedViews(recycler)
        val cellWidth = width / spans
        // Taken places, in cells.
        val taken = ArrayList<Rect>()
        for (position in 0 until state.itemCount) {
            // Without a lookup, every item takes a single cell.
            val size = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            val place = firstFreePlace(taken, size)
            taken.add(place)
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(place.width() * cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(place.height() * cellHeight, View.MeasureSpec.EXACTLY)
            )
            // Example: spans 3, width 900 and height 600 give 300 by 300 cells. A 2x1 item at
            // column 1, row 0 spans left 300, top 0, right 900 and bottom 300.
            layoutDecorated(
                view, place.left * cellWidth, place.top * cellHeight,
                place.right * cellWidth, place.bottom * cellHeight
            )
        }
    }

    private fun firstFreePlace(taken: List<Rect>, size: SpanSize): Rect {
        var row = 0
        while (true) {
            // Each row is scanned left to right before the next one. Rows are unbounded and taken
            // is finite, so a place is always found when size.width is at most spans.
            for (column in 0..spans - size.width) {
                val place = Rect(column, row, column + size.width, row + size.height)
                // Rect.intersects is strict, so rectangles that only share an edge do not count as
                // overlapping.
                if (taken.none { it.intersects(place) }) return place
            }
            row++
        }
    }
}
