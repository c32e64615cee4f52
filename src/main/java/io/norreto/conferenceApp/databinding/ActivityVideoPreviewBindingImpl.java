/*
 * Binds the video preview screen's views to a PreviewVideoViewModel and turns four view clicks
 * into view-model calls. The constructor maps the inflated tree into an 11-slot array, passes the
 * named views up to ActivityVideoPreviewBinding, keeps three more views itself, builds four click
 * wrappers numbered 1 to 4, and marks everything dirty. Setting a view model or invalidating
 * raises bits in mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes the flags, resets them to zero, and attaches the wrappers when the full-refresh bit is
 * set. Each click then reaches _internalCallbackOnClick, which reads whatever view model is
 * current at that moment.
 */
package io.norreto.conferenceApp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.norreto.conferenceApp.R;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; for example rl_header lands in slot 6,
        // which the constructor casts to a RelativeLayout. Slots not listed here are filled from
        // the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 6);
        sViewsWithIds.put(R.id.sv_camera, 7);
        sViewsWithIds.put(R.id.rl_no_video, 8);
        sViewsWithIds.put(R.id.iv_no_video, 9);
        sViewsWithIds.put(R.id.tv_no_video, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count 11 is the highest slot used, 10, plus one; a smaller count would make the
        // casts below index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count is 0, so no observable child is tracked, and the slot order passed
        // here must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.SurfaceView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // These tags carried slot markers for mapBindings and are cleared once the views have been
        // captured.
        this.ivAudio.setTag(null);
        this.ivLogo.setTag(null);
        this.ivVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so a later lookup from the root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback3 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 4);
        mCallback1 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so that the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2L is the only bit executeBindings acts on, so the
                // view-model bit 0x1L adds nothing to a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false so the caller knows this
        // binding did not take the variable.
        if (3 == variableId) {
            setViewModel((io.norreto.conferenceApp.viewModels.PreviewVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.PreviewVideoViewModel ViewModel) {
        // Click handlers read mViewModel when a click happens, so a new view model takes effect on
        // the next click even though executeBindings does nothing for bit 0x1L.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 3 that setVariable accepts, before
        // scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means bits raised during this pass
        // trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.PreviewVideoViewModel viewModel = mViewModel;

        // Only the full-refresh bit attaches listeners. Example: setViewModel alone leaves
        // dirtyFlags at 0x1L, and 0x1L & 0x2L is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivAudio.setOnClickListener(mCallback2);
            this.ivLogo.setOnClickListener(mCallback1);
            this.ivVideo.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    // dispatches clicks by callback id
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case checks for a null view model first, so clicks that arrive before setViewModel
        // are dropped.
        switch(sourceId) {
            case 1: {
                io.norreto.conferenceApp.viewModels.PreviewVideoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                io.norreto.conferenceApp.viewModels.PreviewVideoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAudioClick();
                }
                break;
            }
            case 3: {
                io.norreto.conferenceApp.viewModels.PreviewVideoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onVideoClick();
                }
                break;
            }
            case 4: {
                io.norreto.conferenceApp.viewModels.PreviewVideoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onJoinRoomClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
