/*
 * Runs the pre-join screen for a video call. It previews the front camera on a SurfaceView and
 * lets the user set the mic and camera before opening BaseMeetingActivity as type 1. The camera is
 * opened and released from three places: onResume and onPause, the surface callbacks, and the
 * video toggle. startCamera proceeds only when all its conditions hold, so whichever event arrives
 * last opens the camera. The mute flags live only in this activity and reach the meeting as intent
 * extras; the view model only redraws the icons.
 */
package io.norreto.conferenceApp.views

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import androidx.core.app.ActivityCompat
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseActivity
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.ActivityVideoPreviewBinding
import io.norreto.conferenceApp.interfaces.VideoPreviewNavigator
import io.norreto.conferenceApp.viewModels.PreviewVideoViewModel

/**
 * Shows the front camera in sv_camera while video is on, and joins a video call with the chosen
 * mic and camera states.
 */
class VideoPreviewActivity : BaseActivity<ActivityVideoPreviewBinding, PreviewVideoViewModel>(), VideoPreviewNavigator, SurfaceHolder.Callback {

    private lateinit var previewVideoViewModel: PreviewVideoViewModel
    /**
     * Both flags start false, so the preview opens with mic and camera on.
     */
    private var isAudioMute: Boolean = false
    private var isVideoMute: Boolean = false
    /**
     * Open only while the screen is resumed, video is on and sv_camera has its surface.
     */
    private var camera: Camera? = null
    /**
     * True between surfaceCreated and surfaceDestroyed. setPreviewDisplay needs a live surface.
     */
    private var hasSurface: Boolean = false

    override fun getViewModel(): PreviewVideoViewModel {
        previewVideoViewModel = PreviewVideoViewModel()
        return previewVideoViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_preview
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewVideoViewModel.setNavigator(this)
        // The callback is registered before any surface exists, so surfaceCreated will reach this
        // activity.
        viewDataBinding?.svCamera?.holder?.addCallback(this)
        // The permission dialog pauses this screen, and onResume then starts the camera.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    override fun onPause() {
        // Frees the camera for the meeting this screen may have opened.
        stopCamera()
        super.onPause()
    }

    override fun onAudioToggle() {
        isAudioMute = !isAudioMute
        previewVideoViewModel.onAudioToggle(viewDataBinding, isAudioMute)
    }

    override fun onVideoToggle() {
        isVideoMute = !isVideoMute
        // true shows the disabled icon and the no-video overlay.
        previewVideoViewModel.onVideoToggle(viewDataBinding, isVideoMute)
        // Turning video off releases the camera at once. Turning it on reopens the camera only if
        // the surface and the permission are both present.
        if (isVideoMute) stopCamera() else startCamera()
    }

    override fun onJoinRoomClick() {
        val intent = Intent(this, BaseMeetingActivity::class.java)
        intent.putExtra(AppConstants.TYPE, 1)
        intent.putExtra(AppConstants.isAudioMute, isAudioMute)
        intent.putExtra(AppConstants.isVideoMute, isVideoMute)
        startActivity(intent)
    }

    override fun onBackIconClick() {
        finish()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true
        startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
        stopCamera()
    }

    private fun startCamera() {
        // The null check means repeated calls open only one camera. For example, if onResume runs
        // before the surface exists, it returns early because hasSurface is false, and the later
        // surfaceCreated call opens the camera.
        if (camera != null || !hasSurface || isVideoMute || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        // The front camera, or camera 0 on a device without one.
        val info = Camera.CameraInfo()
        // getCameraInfo refills the one info object for each id, and firstOrNull stops at the
        // first front-facing id.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        } ?: 0
        camera = Camera.open(cameraId).apply {
            setPreviewDisplay(viewDataBinding?.svCamera?.holder)
            startPreview()
        }
    }

    private fun stopCamera() {
        camera?.apply {
            stopPreview()
            release()
        }
        // Cleared so the next startCamera passes its null check and opens a fresh camera.
        camera = null
    }
}
