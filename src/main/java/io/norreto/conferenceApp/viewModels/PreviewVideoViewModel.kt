/*
 * Backs the video preview screen: clicks on join, back, video and audio go to the navigator, which
 * sets the matching state. The navigator is expected to call onAudioToggle or onVideoToggle back
 * with the new flag, so that the icons update. Those two methods change only views on the binding
 * passed in.
 */
package io.norreto.conferenceApp.viewModels

import android.view.View
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.databinding.ActivityVideoPreviewBinding
import io.norreto.conferenceApp.interfaces.VideoPreviewNavigator

class PreviewVideoViewModel : BaseViewModel<VideoPreviewNavigator>() {


    /**
     * On Join Room Click
     */
    fun onJoinRoomClick() {
        // Each click method needs a navigator to be set first.
        getNavigator().onJoinRoomClick()
    }

    /**
     * Back Click
     */
    fun onBackClick() {
        getNavigator().onBackIconClick()
    }

    /**
     * Video Toggle
     */
    fun onVideoClick() {
        getNavigator().onVideoToggle()
    }

    /**
     * Audio Toggle
     */
    fun onAudioClick() {
        getNavigator().onAudioToggle()
    }

    /**
     * Audio Toggle
     */
    fun onAudioToggle(viewDataBinding: ActivityVideoPreviewBinding?, isAudioMute: Boolean) {
        // A true flag shows ic_mute_audio as the background; a false flag shows ic_audio.
        if (isAudioMute) {
            // A null binding or a null ivAudio leaves the icon unchanged.
            viewDataBinding?.let { viewDataBinding.ivAudio?.let { it.setBackgroundResource(R.drawable.ic_mute_audio) } }
        }
        else {
            viewDataBinding?.let { viewDataBinding.ivAudio?.let { it.setBackgroundResource(R.drawable.ic_audio) } }
        }
    }

    /**
     * Video Toggle
     */
    fun onVideoToggle(viewDataBinding: ActivityVideoPreviewBinding?, videoEnable: Boolean) {
        // A true flag shows ic_disable_video and makes the rlNoVideo overlay visible; a false flag
        // shows ic_video and removes the overlay with GONE, so it takes no space in the layout.
        if (videoEnable) {
            viewDataBinding?.let { viewDataBinding.ivVideo?.let { it.setBackgroundResource(R.drawable.ic_disable_video) } }
            viewDataBinding?.let { viewDataBinding.rlNoVideo?.let { it.visibility=  View.VISIBLE} }

        }
        else {
            viewDataBinding?.let { viewDataBinding.ivVideo?.let { it.setBackgroundResource(R.drawable.ic_video) } }
            viewDataBinding?.let { viewDataBinding.rlNoVideo?.let { it.visibility=  View.GONE} }
        }
    }
}
