package io.norreto.conferenceApp.spannableGridManager

/**
 * An item's size in grid cells: width in columns, height in rows.
 */
class SpanSize(val width: Int, val height: Int)
