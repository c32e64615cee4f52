/*
 * Drives the bottom control panel of the meeting screen and forwards user actions to the
 * BaseMeetingNavigator. A fragment type code (1 video, 2 audio, 3 chat) or the current Fragment
 * instance decides which panel buttons are enabled and how their icons and labels look. Mute and
 * video toggles first pass the new state to the matching fragment, then restyle the button.
 * Incoming chat messages are wrapped into ChatAttendeesModel entries on a list the caller owns.
 * Every binding and view argument is nullable, so a null binding leaves the UI untouched while the
 * navigator calls still run.
 */
package io.norreto.conferenceApp.viewModels

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.databinding.ActivityBaseMeetingBinding
import io.norreto.conferenceApp.interfaces.BaseMeetingNavigator
import io.norreto.conferenceApp.models.ChatAttendeesModel
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.Config
import io.norreto.conferenceApp.views.fragments.AudioCallFragment
import io.norreto.conferenceApp.views.fragments.GroupChatFragment
import io.norreto.conferenceApp.views.fragments.VideoCallFragment

import java.util.ArrayList
import java.util.HashSet

import org.json.JSONObject

import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection

/**
 * ViewModel for the meeting screen hosting the video call, audio call and group chat fragments
 */
class BaseMeetingViewModel : BaseViewModel<BaseMeetingNavigator>() {

    /**
     * function to check fragment type and switch bottom Ui panel accordingly
     */
    fun checkFragmentInflation(type: Int?, viewBinding: ActivityBaseMeetingBinding?) {
        // Type codes are 1 for video, 2 for audio and 3 for chat; null or any other value falls
        // through, and neither the UI nor the navigator is touched.
        when (type) {
            1 -> switchVideoFragment(viewBinding)
            2 -> switchAudiCallFragment(viewBinding)
            3 -> switchChatFragment(viewBinding)
        }
    }

    /**
     * function to change UI for video call
     */
    private fun switchVideoFragment(viewBinding: ActivityBaseMeetingBinding?) {
        // The chat button is disabled while the call fragment loads; enableBottomTab enables it
        // again once the room connection state is known.
        viewBinding?.llChat?.isEnabled = false
        navigator.switchVideoCallFragment()
    }

    /**
     * function to change UI for group chat
     */
    private fun switchChatFragment(viewBinding: ActivityBaseMeetingBinding?) {
        // Greys out mute, stop-video, chat and speaker controls, because none of them act on the
        // chat screen.
        viewBinding?.tvMute?.setTextColor(viewBinding.tvMute.context.resources.getColor(R.color.colorWhiteDisable))
        viewBinding?.tvCutVideo?.setTextColor(viewBinding.tvCutVideo.context.resources.getColor(R.color.colorWhiteDisable))

        viewBinding?.ivVideo?.setBackgroundResource(R.drawable.ic_video_icon_deselect)
        viewBinding?.ivAudioMute?.setBackgroundResource(R.drawable.ic_audio_icon_deselect)

        viewBinding?.llCutVideo?.isEnabled = false
        viewBinding?.llMute?.isEnabled = false

        viewBinding?.tvChat?.setTextColor(viewBinding.tvChat.context.resources.getColor(R.color.colorWhiteDisable))
        viewBinding?.ivChat?.setBackgroundResource(R.drawable.ic_chat_deselect)
        viewBinding?.llSettings?.isEnabled = false

        viewBinding?.tvSetting?.setTextColor(viewBinding.tvChat.context.resources.getColor(R.color.colorWhiteDisable))
        viewBinding?.ivSpeaker?.setBackgroundResource(R.drawable.ic_speaker_off_deselect)

        viewBinding?.llChat?.isEnabled = false
        navigator.switchChatFragment()
    }


    /**
     * Each of these click handlers only forwards to the navigator, which performs the action.
     */
    fun onCallEnd() {
        navigator.openCallEndActivity()
    }

    fun onMuteClick() {
        navigator.onMuteClick()
    }

    fun onChatClick() {
        navigator.switchChatFragment()
    }

    fun onSpeakerClick() {
        navigator.onSpeakClick()
    }

    /**
     * function to change UI for audio call
     */
    private fun switchAudiCallFragment(viewBinding: ActivityBaseMeetingBinding?) {
        // Audio calls re-enable the stop-video button but keep chat disabled until enableBottomTab
        // runs.
        viewBinding?.llCutVideo?.isEnabled = true
        viewBinding?.llChat?.isEnabled = false
        navigator.switchAudioCallFragment()
    }

    fun setRoomConnected(viewBinding: ActivityBaseMeetingBinding?) {
        viewBinding?.tvAttendeesDetail?.visibility = View.VISIBLE
    }

    fun setAttendeesCount(data: String, tvAttendeesCount: AppCompatTextView?) {
        tvAttendeesCount?.text = (data)
    }

    /**
     * This function will either unmute or mute the audio based on the current selected fragment
     * will swap onscreen icon and text
     */
    fun setAudioMute(currentFragment: Fragment, isAudioOff: Boolean, ivAudio: AppCompatImageView?, tvMute: AppCompatTextView?) {
        // Only AudioCallFragment, GroupChatFragment and VideoCallFragment get the mute state; for
        // any other fragment the call is skipped, but the icon and label below are still updated.
        when {
            currentFragment is AudioCallFragment ->     //Condition to check for AudioCallFragment
                currentFragment.muteAudiCall(isAudioOff)

            currentFragment is GroupChatFragment ->     //Condition to check for GroupChatFragment
                currentFragment.muteAudiCall(isAudioOff)

            currentFragment is VideoCallFragment ->     //Condition to check for VideoCallFragment
                currentFragment.muteAudiCall(isAudioOff)
        }

        // The button always offers the opposite action: when audio is off it shows the highlighted
        // unmute label, and otherwise it shows the white mute label.
        if (isAudioOff) {    //if audio is muted

            //show the unmute option
            ivAudio?.setBackgroundResource(R.drawable.ic_audio_icon_selected)
            tvMute?.setTextColor(tvMute.context.resources.getColor(R.color.button_color))
            tvMute?.text = (tvMute.context?.resources?.getString(R.string.unmute_audio))
        } else {    //if audio is unmuted

            //show the mute option
            ivAudio?.setBackgroundResource(R.drawable.ic_audio_unmute)
            tvMute?.setTextColor(tvMute.context.resources.getColor(R.color.white_color))
            tvMute?.text = (tvMute.context?.resources?.getString(R.string.mute_audio))
        }
    }

    fun onStopVideoClick() {
        navigator.onStopVideoClick()
    }

    /**
     * This function will either stop or start the video based on the current selected fragment
     * will swap onscreen function and icon
     */
    fun setVideoOff(currentFragment: Fragment, ivVideo: AppCompatImageView?, videoOff: Boolean,
                    tvCutVideo: AppCompatTextView?, videoButtonView: LinearLayout?) {

        // AudioCallFragment is not listed, so on an audio call only the button styling changes and
        // no fragment is told to stop video.
        when {
            currentFragment is VideoCallFragment ->     //Condition to check for VideoCallFragment
                currentFragment.stopVideo(videoOff)

            currentFragment is GroupChatFragment ->     //Condition to check for GroupChatFragment
                currentFragment.stopVideo(videoOff)

        }

        if (videoOff) {    //if video is stopped

            //show the option to show the video
            ivVideo?.setBackgroundResource(R.drawable.ic_video_icon_selected)
            tvCutVideo?.setTextColor(tvCutVideo.context.resources.getColor(R.color.button_color))
            tvCutVideo?.text = (tvCutVideo.context?.resources?.getString(R.string.show_video))
            // When video is off, the camera button is enabled only if Config reports a free video
            // slot; when video is on, its enabled state is left as it was.
            enableCameraButton(videoButtonView, Config.isVideoSlotAvailable())

        } else {    //if video is playing

            //show the option to stop the video
            ivVideo?.setBackgroundResource(R.drawable.ic_video_unmute)
            tvCutVideo?.setTextColor(tvCutVideo.context.resources.getColor(R.color.white_color))
            tvCutVideo?.text = (tvCutVideo.context?.resources?.getString(R.string.stop_video))
        }
    }

    fun enableCameraButton(videoButtonView: LinearLayout?, isEnable: Boolean) {
        videoButtonView?.isEnabled = isEnable
    }

    /**
     * This function updates the speaker button icon and text for headphone, headset or speaker output
     */
    fun setSpeakerOff(currentFragment: Fragment, ivSpeak: AppCompatImageView?, isSpeaker: Boolean,
                      tvSpeak: AppCompatTextView?, speakerView: View?, isHeadsetAvailable: Boolean) {
        // Clickability is reset to true first, so a button disabled during an earlier headset
        // state works again once the headset is gone.
        speakerView?.isClickable = true
        // A connected headset takes priority over isSpeaker: the button shows the headphone label
        // and can't be clicked, so output can't be toggled.
        if (isHeadsetAvailable) {

            ivSpeak?.setBackgroundResource(R.drawable.ic_headphone)
            tvSpeak?.setTextColor(tvSpeak.context.resources.getColor(R.color.button_color))
            tvSpeak?.text = (tvSpeak.context?.resources?.getString(R.string.headphone_title))
            speakerView?.isClickable = false

        } else {
            // Without a headset, true shows the white speaker label and false shows the
            // highlighted headset label.
            if (isSpeaker) {
                ivSpeak?.setBackgroundResource(R.drawable.ic_speaker_white)
                tvSpeak?.setTextColor(tvSpeak.context.resources.getColor(R.color.white_color))
                tvSpeak?.text = (tvSpeak.context?.resources?.getString(R.string.speaker))

            } else {

                ivSpeak?.setBackgroundResource(R.drawable.ic_phone_select)
                tvSpeak?.setTextColor(tvSpeak.context.resources.getColor(R.color.button_color))
                tvSpeak?.text = (tvSpeak.context?.resources?.getString(R.string.headset))

            }
        }
    }

    /**
     * connect sets mute and chat on audio calls, and mute, stop-video and chat on video calls; for
     * any other fragment, such as group chat, the panel is left unchanged.
     */
    fun enableBottomTab(viewDataBinding: ActivityBaseMeetingBinding?, connect: Boolean, currentFragment: Fragment) {
        when {
            currentFragment is AudioCallFragment ->     //Condition to check for AudioCallFragment
            {
                viewDataBinding?.llMute?.isEnabled = connect
                viewDataBinding?.llChat?.isEnabled = connect

            }
            currentFragment is VideoCallFragment ->     //Condition to check for VideoCallFragment
            {
                viewDataBinding?.llMute?.isEnabled = connect
                viewDataBinding?.llCutVideo?.isEnabled = connect
                viewDataBinding?.llChat?.isEnabled = connect
            }

        }
    }

    fun onBackClick() {
        navigator.onLogoClick()
    }

    fun addReplaceFragment(fl_container: Int, currentFragment: Fragment, tag: String?, supportFragmentManager: FragmentManager, type: Int, viewDataBinding: ActivityBaseMeetingBinding?) {
        // Type 3 (chat) replaces the current fragment and disables mute and stop-video. Every
        // other type adds the fragment on top, marks chat as selected and enables mute and
        // stop-video.
        if (type == 3) {
            AppUtils.replaceFragment(fl_container, currentFragment, tag, supportFragmentManager)
            viewDataBinding?.llMute?.isEnabled = false
            viewDataBinding?.llCutVideo?.isEnabled = false
        } else {
            AppUtils.addFragment(fl_container, currentFragment, tag, supportFragmentManager)
            // Only type 1 gets the video logo; any other non-chat type, not just 2, gets the audio
            // logo.
            if (type == 1) {
                viewDataBinding?.ivLogo?.setImageResource(R.drawable.video_call)
            } else {
                viewDataBinding?.ivLogo?.setImageResource(R.drawable.audio_call)
            }
            viewDataBinding?.ivChat?.setBackgroundResource(R.drawable.ic_chat_selected)
            viewDataBinding?.tvChat?.setTextColor(viewDataBinding.tvChat.resources.getColor(R.color.button_color))
            viewDataBinding?.llMute?.isEnabled = true
            viewDataBinding?.llCutVideo?.isEnabled = true
        }

    }

    fun showHideChatBubble(viewDataBinding: ActivityBaseMeetingBinding?, currentFragment: Fragment, chatCount: Int, toShow: Boolean) {
        // The bubble shows only when all three hold: toShow is true, the count is positive and a
        // call fragment is current. For example, chatCount 0 with toShow true still hides it, and
        // on the chat screen it is always hidden.
        if (toShow && chatCount > 0 && (currentFragment is AudioCallFragment || currentFragment is VideoCallFragment)) {
            viewDataBinding?.flChatBubble?.visibility = View.VISIBLE
            viewDataBinding?.tvChatCount?.text = chatCount.toString()
        } else {
            viewDataBinding?.flChatBubble?.visibility = View.GONE
        }
    }

    /**
     * Builds one entry for an incoming message and appends it to the caller's list; the list and
     * the set are modified in place and not copied.
     */
    fun addMessageToCollection(peerId: String?, skylinkConnection: SkylinkConnection?
                               , message: String
                               , peerIdName: HashSet<String>
                               , chatMessageCollection: ArrayList<ChatAttendeesModel>) {
        val model = ChatAttendeesModel()
        model.message = message
        // Every message added here is flagged as remote, since it comes from a peer.
        model.isRemote = true
        // A null connection or unknown peer leaves peerInfo and peerData null, so no name is set.
        val peerInfo = skylinkConnection?.getUserInfo(peerId)
        val peerData = peerInfo?.userData
        // The colour index is the peer's position in the set's iteration order plus one, so the
        // first peer gets 1, and a peer not in the set gets 0 because indexOf returns -1.
        model.mColor = (peerIdName.indexOf(peerId) + 1)
        // The sender name is read only when the user data is a JSONObject; any other payload type
        // leaves the name unset.
        if (null != peerData && peerData is JSONObject) {
            val name = peerData.optString("userName")
            model.name = name
        }
        chatMessageCollection.add(model)
    }

    /**
     * Restores the unselected chat icon and white label, the reverse of the selected styling
     * applied in addReplaceFragment.
     */
    fun updateChatMode(viewDataBinding: ActivityBaseMeetingBinding?) {
        viewDataBinding?.ivChat?.setBackgroundResource(R.drawable.ic_chat)
        viewDataBinding?.tvChat?.setTextColor(viewDataBinding.tvChat.resources.getColor(R.color.white_color))
    }

    fun setRoomName(viewDataBinding: ActivityBaseMeetingBinding?, roomName: String) {
        viewDataBinding?.tvAttendeesRoomName?.text = roomName
    }

}
