/*
 * Connects the activity_base_meeting views to a BaseMeetingViewModel by wiring six click listeners
 * whose handlers forward to view model methods. The constructor maps the inflated layout into a
 * 26-slot array, passes the views to the parent, creates one OnClickListener per clickable view
 * with its own source id, and calls invalidateAll. A dirty-flag word, guarded by synchronizing on
 * this, tells executeBindings what to do. The 0x2 bit attaches the listeners, while the 0x1 bit
 * set by setViewModel only requests a rebind. Clicks arrive in _internalCallbackOnClick, which
 * picks the view model method by source id.
 */
package io.norreto.conferenceApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.norreto.conferenceApp.R;

public class ActivityBaseMeetingBindingImpl extends ActivityBaseMeetingBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.fl_chat_bubble
        // goes to slot 21, which the constructor then passes as flChatBubble. Slots 0 to 6 have no
        // entry here and are located by mapBindings without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 7);
        sViewsWithIds.put(R.id.tv_attendees_detail, 8);
        sViewsWithIds.put(R.id.tv_attendees_count, 9);
        sViewsWithIds.put(R.id.tv_attendees_room_name, 10);
        sViewsWithIds.put(R.id.tv_duration_label, 11);
        sViewsWithIds.put(R.id.tv_call_duration, 12);
        sViewsWithIds.put(R.id.fl_container, 13);
        sViewsWithIds.put(R.id.ll_bottom_bar, 14);
        sViewsWithIds.put(R.id.iv_audio_mute, 15);
        sViewsWithIds.put(R.id.tv_mute, 16);
        sViewsWithIds.put(R.id.iv_video, 17);
        sViewsWithIds.put(R.id.tv_cut_video, 18);
        sViewsWithIds.put(R.id.tv_exit, 19);
        sViewsWithIds.put(R.id.iv_chat, 20);
        sViewsWithIds.put(R.id.fl_chat_bubble, 21);
        sViewsWithIds.put(R.id.tv_chat_count, 22);
        sViewsWithIds.put(R.id.tv_chat, 23);
        sViewsWithIds.put(R.id.iv_speaker, 24);
        sViewsWithIds.put(R.id.tv_setting, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener field holds one OnClickListener tagged with a source id from 1 to 6; the
     * field's number does not match that id, for example mCallback13 carries 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBaseMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 26 slots, 0 through 25, from root using sViewsWithIds, and the private
        // constructor unpacks the resulting array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityBaseMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so each cast slot lands in its matching
        // field; 0 observable local fields are declared, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            );
        // Clears the tags on the views held in slots 0 to 6 once they have been mapped into
        // fields.
        this.ivLogo.setTag(null);
        this.llChat.setTag(null);
        this.llCutVideo.setTag(null);
        this.llExit.setTag(null);
        this.llMute.setTag(null);
        this.llSettings.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 6);
        // Source ids pair with views in executeBindings and with cases in
        // _internalCallbackOnClick: 1 is ivLogo to onBackClick, 2 is llMute to onMuteClick, 3 is
        // llCutVideo to onStopVideoClick, 4 is llExit to onCallEnd, 5 is llChat to onChatClick,
        // and 6 is llSettings to onSpeakerClick.
        mCallback13 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 4);
        mCallback11 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 2);
        mCallback14 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 5);
        mCallback12 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 3);
        mCallback10 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so the first executeBindings attaches all six listeners.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set; this method overwrites it with 0x2 rather than ORing,
     * so a pending 0x1 is dropped, which changes nothing because executeBindings acts only on 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; only executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, as the view model, matching the id passed to
        // notifyPropertyChanged in setViewModel; any other id returns false and leaves state
        // unchanged.
        if (3 == variableId) {
            setViewModel((io.norreto.conferenceApp.viewModels.BaseMeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.BaseMeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not act on the 0x1 bit, because click handlers read mViewModel
            // at click time, so a new model takes effect without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(        int localFieldId, Object object, int fieldId        ) {
        // No observable fields are tracked, so no field change ever calls for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use, so a change made while
        // this pass runs sets bits again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel = mViewModel;
        // Listeners are attached only when 0x2 is set, that is after construction or
        // invalidateAll; for example, flags of 0x1 from setViewModel alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivLogo.setOnClickListener(mCallback10);
            this.llChat.setOnClickListener(mCallback14);
            this.llCutVideo.setOnClickListener(mCallback12);
            this.llExit.setOnClickListener(mCallback13);
            this.llMute.setOnClickListener(mCallback11);
            this.llSettings.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an id outside 1 to
        // 6 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel1 = mViewModel;


                // mViewModel is read once into a local, so the null check and the call use the
                // same reference; before setViewModel, or after it is set to null, a click is
                // ignored.
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel1.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel2 = mViewModel;


                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {




                    viewModel2.onMuteClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel3 = mViewModel;


                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {




                    viewModel3.onStopVideoClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel4 = mViewModel;


                viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull4) {




                    viewModel4.onCallEnd();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull5 = false;
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel5 = mViewModel;


                viewModelJavaLangObjectNull5 = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull5) {




                    viewModel5.onChatClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull6 = false;
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseMeetingViewModel viewModel6 = mViewModel;


                viewModelJavaLangObjectNull6 = (viewModel6) != (null);
                if (viewModelJavaLangObjectNull6) {




                    // Clicking llSettings reaches onSpeakerClick here through source id 6.
                    viewModel6.onSpeakerClick();
                }
                break;
            }
        }
    }

}
