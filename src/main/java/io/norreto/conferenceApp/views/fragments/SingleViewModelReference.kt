/*
 * Gives reflective read and write access to the singleViewModel property of the one fragment
 * passed in, which is stored as the receiver.
 */
package io.norreto.conferenceApp.views.fragments

import io.norreto.conferenceApp.models.VideoAttendeesModel
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class SingleViewModelReference(fragment: VideoCallFragment)
        : MutablePropertyReference0(fragment) {

    override fun getOwner(): KDeclarationContainer = VideoCallFragment::class

    override val name: String get() = "singleViewModel"

    /**
     * Names the JVM getter and its VideoAttendeesModel return type.
     */
    override fun getSignature(): String = "getSingleViewModel()Lio/norreto/conferenceApp/models/VideoAttendeesModel;"

    override fun get(): Any? = (receiver as VideoCallFragment).singleViewModel

    /**
     * Any value that is not a VideoAttendeesModel, null included, makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as VideoCallFragment).singleViewModel = value as VideoAttendeesModel
    }
}
