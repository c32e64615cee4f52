package io.norreto.conferenceApp.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.constants.AppConstants;
import io.norreto.conferenceApp.sdkUtils.NorretoConfig;
import io.norreto.conferenceApp.views.BaseMeetingActivity;

import java.util.HashMap;

import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback;
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig;
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection;
import sg.com.norreto.skylink.sdk.rtc.SkylinkError;
import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo;
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia;
import sg.com.norreto.skylink.sdk.rtc.UserInfo;

/**
 * Abstract class for the Application fragments.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel>
        extends Fragment {

    /**
     * Tag for the Log.e calls in the media callbacks below; getCanonicalName() gives the full
     * class name.
     */
    private final String TAG = BaseFragment.class.getCanonicalName();

    private BaseActivity mActivity;

    private View mRootView;

    // A 'binder' which holds all the view bindings for the Fragment.
    // Provides access to any view anywhere in the Fragment's XML.
    private T mViewDataBinding;

    // The viewModel associated with the Fragment.
    private V mViewModel;

    // Skylink connection object used for us to talk with the server.
    protected SkylinkConnection skylinkConnection;

    // Returns the layout of the Fragment.
    public abstract
    @LayoutRes
    int getLayoutId();

    // Returns the ID of the variable  ResourceId associated with ViewModel
    public abstract int getBindingVariable();

    // Returns the viewModel instance ofBaseFragment
    public abstract V getViewModel();

    // Implement any listeners that is need here
    public abstract boolean setListeners();

    // Any specific actions to take after getting error disconnection event from skylinkConnection
    public abstract void onHandleDisconnectFromGroupChat(String message, SkylinkInfo skylinkInfo
            , UserInfo userInfo);

    // Called when attached. Save the activity instance.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is kept. Any other host leaves mActivity null, so
        // getBaseActivity() returns null for the fragment's whole attachment.
        if (context instanceof BaseActivity) {
            this.mActivity = (BaseActivity) context;
        }
    }

    // Called when created. Save references to the ViewModel.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here, before onCreateView and onViewCreated, so the ViewModel exists when
        // onViewCreated hands it to the binding.
        mViewModel = getViewModel();
        setHasOptionsMenu(false);
    }

    // Called when detached, Nullify save Activity instance.
    @Override
    public void onDetach() {
        // Cleared so the fragment stops holding the activity after detach. From here on
        // getBaseActivity() returns null, so callbacks that run late must check for null.
        mActivity = null;
        super.onDetach();
    }

    // Called when view created. Inflate our XMl and tell the DataBinding to use our ViewModel.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach it twice.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mRootView = mViewDataBinding.getRoot();
        return mRootView;
    }

    // Called when Viewcreated. Attach the ViewModel to link linked views to data.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The return value of setVariable is ignored. If getBindingVariable() does not match a
        // variable in the layout, the ViewModel is silently left unbound.
        mViewDataBinding.setVariable(getBindingVariable(), mViewModel);
        mViewDataBinding.setLifecycleOwner(this);
        // Applies the bindings now rather than on the next frame, so the first drawn frame already
        // shows bound values and listeners.
        mViewDataBinding.executePendingBindings();
    }


    //Returns Activity saved earlier when the Fragment creates. Can return null.
    public BaseActivity getBaseActivity() {
        return mActivity;
    }


    //Returns ViewDataBinding instance of the Fragment.
    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * true sets the local audio to MUTED and false sets it to ACTIVE. Nothing happens with no
     * connection or no local audio in NorretoConfig. Failures are only logged, and the caller's UI
     * state is not reverted.
     */
    public void muteLocalAudio(boolean value) {
        // Mute or unmute local audio using SkylinkConnection.changeLocalMediaState().
        if (skylinkConnection != null) {
            if (NorretoConfig.Companion.getLocalAudio() != null) {
                if (value) {// if mute user's audio
                    skylinkConnection.changeLocalMediaState
                            (NorretoConfig.Companion.getLocalAudio().getMediaId(), SkylinkMedia.MediaState.MUTED, new SkylinkCallback() {
                                @Override
                                public void onError(SkylinkError skylinkError, HashMap<String, Object> error) {
                                    // Reads the "contextDescription" entry of the error map as a
                                    // String.
                                    String errorMsg = (String) error.get("contextDescription");
                                    Log.e(TAG, errorMsg);
                                }
                            });
                } else {
                    skylinkConnection.changeLocalMediaState
                            (NorretoConfig.Companion.getLocalAudio().getMediaId(), SkylinkMedia.MediaState.ACTIVE, new SkylinkCallback() {
                                @Override
                                public void onError(SkylinkError skylinkError, HashMap<String, Object> error) {
                                    String errorMsg = (String) error.get("contextDescription");
                                    Log.e(TAG, errorMsg);
                                }
                            });
                }
            }
        }
    }


    /**
     * Video is not toggled through a media state. true destroys the current local video media, and
     * false creates new front-camera media. The two calls must therefore stay paired.
     */
    public void muteLocalVideo(boolean value) {
        // Stop local video by destroying it, or restart it by creating new front camera media.
        if (skylinkConnection == null) {
            return;
        }

        if (value) {
            if (NorretoConfig.Companion.getLocalVideo() != null) {
                skylinkConnection.destroyLocalMedia(NorretoConfig.Companion.getLocalVideo().getMediaId(), new SkylinkCallback() {
                    @Override
                    public void onError(SkylinkError skylinkError, HashMap<String, Object> error) {
                        String errorMsg = (String) error.get("contextDescription");
                        Log.e(TAG, errorMsg);
                    }
                });
            }
        } else {
            skylinkConnection.createLocalMedia(SkylinkConfig.VideoDevice.CAMERA_FRONT , null, new SkylinkCallback() {
                @Override
                public void onError(SkylinkError skylinkError, HashMap<String, Object> error) {
                    String errorMsg = (String) error.get("contextDescription");
                    Log.e(TAG, errorMsg);
                }
            });
        }

    }


    /**
     * peerName is shown as the message under an error title. The host must be a
     * BaseMeetingActivity, because the OK handler casts to it and passes 1 to onAlertOkClick.
     */
    public void showDialogLockRoom(String peerName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getBaseActivity());
        alertDialog.setTitle(R.string.error);
        alertDialog.setMessage(peerName);
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) ->
                ((BaseMeetingActivity) getBaseActivity()).onAlertOkClick(1));
        alertDialog.create().show();
    }

    public void setLockRoom(int attendeesCount, SkylinkCallback error) {
        // The room locks at 8 or more attendees and unlocks below that. For example, 7 unlocks and
        // 8 locks. skylinkConnection must be set before calling, and the same callback receives
        // either outcome.
        if (attendeesCount >= AppConstants.MAX_MEMBER_IN_ROOM){
            skylinkConnection.lockRoom(error);
        } else {
            skylinkConnection.unlockRoom(error);
        }

    }
}
