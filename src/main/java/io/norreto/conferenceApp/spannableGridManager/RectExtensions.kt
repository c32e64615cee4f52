/*
 * Adds Rect helpers for edge contact and overlap.
 */
package io.norreto.conferenceApp.spannableGridManager

import android.graphics.Rect

/**
 * Any shared edge line counts, even without overlap on the other axis.
 */
fun Rect.isAdjacentTo(rect: Rect) =
    this.right == rect.left
        || this.top == rect.bottom
        || this.left == rect.right
        || this.bottom == rect.top

fun Rect.intersects(rect: Rect): Boolean {
    return this.intersects(rect.left, rect.top, rect.right, rect.bottom)
}
