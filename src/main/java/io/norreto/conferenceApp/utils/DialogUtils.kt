/*
 * Builds and shows one AlertDialog per call, with its buttons routed to an optional DialogClick.
 */
package io.norreto.conferenceApp.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.R

object DialogUtils {

    /**
     * Shows a message dialog. A cancel button is added only when there is a dialogClick to reach.
     */
    fun showDialog(message: String, context: Context, dialogClick: DialogClick? = null, positiveText: String = "OK") {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> dialogClick?.onPositiveClick() }
        // With a null dialogClick, the positive listener's ?. call does nothing, so OK only closes
        // the dialog.
        if (dialogClick != null) {
            // The cancel label comes from a string resource, while the positive label is passed as
            // literal text.
            builder.setNegativeButton(R.string.btn_cancel) { _, _ -> dialogClick.onNegativeClick() }
        }
        builder.show()
    }
}
