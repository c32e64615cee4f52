/*
 * Stateless helpers for the call screens: moving SurfaceViewRenderer views between containers and
 * sizing them, plus the handlers for the SDK's permission callbacks. Only
 * onPermissionRequiredHandler takes action, by asking the fragment for the permissions under the
 * same request code. The granted and denied handlers only log, and the denied one also shows a
 * toast.
 */
package io.norreto.conferenceApp.sdkUtils

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import io.norreto.conferenceApp.utils.AppUtils
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo

/**
 * View and permission helpers for the video views and the SDK's OsListener callbacks.
 */
object Utils {

    /**
     * A view can have only one parent, so it is detached before it moves to another container.
     */
    fun removeViewFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Video fills its container; a shared screen keeps its aspect, centred. The params are
     * RelativeLayout's, which a FrameLayout container converts on addView.
     */
    fun setLayoutParams(view: SurfaceViewRenderer?, isShareScreen: Boolean) {
        view ?: return
        // Example: isShareScreen false gives MATCH_PARENT in both directions with no rule. true
        // gives WRAP_CONTENT, CENTER_IN_PARENT and aspect-fit scaling.
        val size = if (isShareScreen) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        val params = RelativeLayout.LayoutParams(size, size)
        if (isShareScreen) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }
        view.layoutParams = params
    }

    /**
     * Asks the user, through the fragment, for the permissions the SDK is missing.
     */
    fun onPermissionRequiredHandler(
        permissions: Array<out String>?, requestCode: Int, info: SkylinkInfo?, tag: String?,
        context: Context?, fragment: Fragment, skylinkConnection: SkylinkConnection?
    ) {
        // A null info or a null permissions array is printed as null rather than failing.
        Log.d(tag, "Permissions required (${info?.code}): ${permissions?.joinToString()}")
        // A null array requests nothing. Otherwise the answer comes back to the fragment's
        // onRequestPermissionsResult with requestCode.
        permissions?.let { fragment.requestPermissions(it, requestCode) }
    }

    fun onPermissionGrantedHandler(permissions: Array<out String>?, requestCode: Int, tag: String?) {
        Log.d(tag, "Permissions granted ($requestCode): ${permissions?.joinToString()}")
    }

    fun onPermissionDeniedHandler(requestCode: Int, context: Context?, tag: String?, info: SkylinkInfo?) {
        Log.d(tag, "Permissions denied ($requestCode)")
        // Shown for every denial, whatever requestCode or info hold.
        AppUtils.showToast(context, "Permission denied")
    }
}
