/*
 * Connects the end-call layout to an EndCallViewModel. The constructor maps the inflated views
 * into slots, hands four of them to the base binding and wraps the button's clicks in a callback
 * with source id 1. setViewModel and invalidateAll set bits in mDirtyFlags and request a pass, and
 * executeBindings later clears those bits and attaches the listener. The click path reads
 * mViewModel at the moment of the click, so swapping the model needs no rebind for clicks to reach
 * the new one.
 */
package io.norreto.conferenceApp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.norreto.conferenceApp.R;

/**
 * Binds activity_end_call. The button in slot 1 forwards clicks to onReturnHomeClick.
 */
public class ActivityEndCallBindingImpl extends ActivityEndCallBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids only take slots 2 to 5. Slot 0 is the root and slot 1 the tagged button.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number here must match the bindings index cast in the constructor and stay below
        // the 6 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_start, 2);
        sViewsWithIds.put(R.id.tv_user_first_letter, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.tv_call_duration, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityEndCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree once and returns an array of 6 views indexed by slot, so
        // its size must cover the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEndCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observed local fields. Arguments follow the base constructor's alphabetical order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once mapping is done, leaving them free for other use; setRootTag below
        // then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists, because the pass it requests attaches mCallback5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is the view model.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // before the next frame fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 from setViewModel, counts as pending until
            // executeBindings clears the whole word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for viewModel; any other id returns false so a caller can try
        // another binding, and a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setViewModel((io.norreto.conferenceApp.viewModels.EndCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.EndCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The click reads mViewModel when fired, so no view is rebound from this bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see property 3 change before the requested pass runs.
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
        synchronized(this) {
            // Copying and zeroing under the same lock means a bit set during the pass is kept for
            // the next one instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.EndCallViewModel viewModel = mViewModel;

        // The listener is attached only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    // callback impl for 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.EndCallViewModel viewModel = mViewModel;
        // A click made while no view model is set is ignored.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Example: after setViewModel(null) a click skips this call; setting a model later
            // makes the next click reach it without any rebind.
            viewModel.onReturnHomeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
