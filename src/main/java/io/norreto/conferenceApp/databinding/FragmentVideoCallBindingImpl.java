/*
 * Concrete binding for the video call layout: it locates the views, wires two click handlers to
 * the view model, and forwards invalidation, pending checks and lifecycle changes to its two
 * nested bindings for the error and loading layouts. Its state is the mDirtyFlags bit set: 0x1
 * marks the error layout as changed, 0x2 the view model, and 0x4 a full refresh. Setters and
 * change callbacks set bits under the object lock, and executeBindings takes and clears them in
 * one synchronized step before applying them. Clicks reach _internalCallbackOnClick through
 * listener objects carrying a source id, and that method calls the current view model only when it
 * is non-null.
 */
package io.norreto.conferenceApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

public class FragmentVideoCallBindingImpl extends FragmentVideoCallBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the total number of binding slots. setIncludes(0, ...) says that the include of
        // layout_error sits inside the view in slot 0 and its binding goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_error"},
            new int[] {5},
            new int[] {io.norreto.conferenceApp.R.layout.layout_error});
        // The loading layout is included inside the view in slot 3, and its binding is stored in
        // slot 4.
        sIncludes.setIncludes(3, 
            new String[] {"layout_loading"},
            new int[] {4},
            new int[] {io.norreto.conferenceApp.R.layout.layout_loading});
        // Views found by resource id rather than by tag fill slots 6 to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_videoView, 6);
        sViewsWithIds.put(R.id.fl_singleView_container, 7);
        sViewsWithIds.put(R.id.fl_single_view, 8);
        sViewsWithIds.put(R.id.ll_bg_mute, 9);
        sViewsWithIds.put(R.id.iv_mic, 10);
        sViewsWithIds.put(R.id.tv_attendess_name, 11);
        sViewsWithIds.put(R.id.rl_network_poor, 12);
        sViewsWithIds.put(R.id.tv_no_network, 13);
        sViewsWithIds.put(R.id.rl_no_video, 14);
        sViewsWithIds.put(R.id.iv_no_video, 15);
        sViewsWithIds.put(R.id.tv_no_video, 16);
        sViewsWithIds.put(R.id.tv_video_on, 17);
        sViewsWithIds.put(R.id.rv_attendees, 18);
        sViewsWithIds.put(R.id.rv_audio_attender, 19);
        sViewsWithIds.put(R.id.rl_bottom_bar, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Holds the included loading binding taken from slot 4, while slot 3 is the RelativeLayout
     * that contains it and is passed up as layoutLoading.
     */
    @Nullable
    private final io.norreto.conferenceApp.databinding.LayoutLoadingBinding mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 21-element array of views and included
        // bindings, indexed by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, which is layoutError (onFieldChange case 0). Array slots do not
        // follow the parameter order: flFlipLayout comes from slot 2 and rvVideoView from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (io.norreto.conferenceApp.databinding.LayoutErrorBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // Clears the tags that mapBindings used to locate the views in slots 0, 2, 3 and 1.
        this.flContainer2.setTag(null);
        this.flFlipLayout.setTag(null);
        this.layoutLoading.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (io.norreto.conferenceApp.databinding.LayoutLoadingBinding) bindings[4];
        setContainedBinding(this.mboundView3);
        // Tags the root so that a later bind(view) call finds this binding instead of creating
        // another.
        setRootTag(root);
        // listeners
        mCallback7 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 2);
        mCallback6 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x4, the one bit
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated as well, so a full refresh reaches their views too.
        mboundView3.invalidateAll();
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own flags or either nested binding still has
            // changes to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (3 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setViewModel((io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test this bit; the click handlers read mViewModel when a
            // click happens, so a new view model takes effect without attaching the listeners
            // again.
            mDirtyFlags |= 0x2L;
        }
        // viewModel
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both nested bindings so they follow the same lifecycle as this
        // one.
        mboundView3.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the error layout, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutError((io.norreto.conferenceApp.databinding.LayoutErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutError(io.norreto.conferenceApp.databinding.LayoutErrorBinding LayoutError, int fieldId) {
        // any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving while bindings
            // run set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel viewModel = mViewModel;
        // The listeners are attached only on a full refresh (0x4), not on view-model changes
        // alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.flFlipLayout.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback6);
        }
        // Applies any pending work in the loading and error bindings after this binding's own
        // views.
        executeBindingsOn(mboundView3);
        executeBindingsOn(layoutError);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel viewModel = mViewModel;



        // A source id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel viewModel_1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;



                // Clicks that arrive before a view model is set are ignored.
                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {




                    viewModel_1.onClickInvite();
                }
                break;
            }
            case 2: {

                // Uses the view model read at the start of the method and applies the same null
                // check as case 1.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClipFlipCamera();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutError
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
