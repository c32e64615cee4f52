/*
 * Default empty bodies let an implementer override only the button it handles.
 */
package io.norreto.conferenceApp.utils

/**
 * Button callbacks of DialogUtils.showDialog; both do nothing unless overridden.
 */
interface DialogClick {
    fun onPositiveClick() {}

    fun onNegativeClick() {}
}
