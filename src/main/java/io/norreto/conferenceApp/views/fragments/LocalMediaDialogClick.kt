/*
 * Declares a DialogClick type that adds no members of its own.
 */
package io.norreto.conferenceApp.views.fragments

import io.norreto.conferenceApp.utils.DialogClick

class LocalMediaDialogClick : DialogClick
