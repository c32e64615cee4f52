/*
 * Holds one shared dialog click listener that ignores every button press, so a dialog can be
 * dismissed without further effect.
 */
package io.norreto.conferenceApp.views.fragments

import android.content.DialogInterface

internal object MaxVolumeReachedListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // No action on click.
    }
}
