/*
 * Concrete layout_error binding that turns a click on the retry button into a call on the current
 * view model. mapBindings finds the root and the button by tag, and the constructor keeps the
 * button, builds one OnClickListener with source id 1, and invalidates. The first executeBindings
 * sees bit 0x2 and attaches that listener. Later, setViewModel only stores the model and sets bit
 * 0x1, because _internalCallbackOnClick reads mViewModel at click time.
 */
package io.norreto.conferenceApp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds layout_error. The button in slot 1 forwards clicks to onRetryClick.
 */
public class LayoutErrorBindingImpl extends LayoutErrorBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root (0) and the retry button (1), both found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public LayoutErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 slots: index 0 is the root and index 1 is the button. Both lookup lists are null, so
        // no id table or include is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags were only needed to locate the views during mapping, so both are cleared here.
        this.clErrorLayout.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback9 is built, so the listener exists when the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is the view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false and leaves the binding unchanged.
        if (3 == variableId) {
            // The cast throws ClassCastException for an object that is not a BaseViewModel.
            setViewModel((io.norreto.conferenceApp.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.norreto.conferenceApp.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The click reads mViewModel when fired, so no view is rebound from this bit.
            mDirtyFlags |= 0x1L;
        }
        // Lets property listeners on this binding know that the view model changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings. With only bit 0x1 set, that pass clears the flags and
        // attaches nothing.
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
            // The flags are copied and cleared together under the lock, so a change made during
            // this pass sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.norreto.conferenceApp.base.BaseViewModel viewModel = mViewModel;

        // The listener is attached only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after construction dirtyFlags is 0x2, so the listener is set. A later
            // setViewModel leaves only 0x1 set and skips this.
            this.mboundView1.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    // callback impl for 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.norreto.conferenceApp.base.BaseViewModel viewModel = mViewModel;
        // A click made while no view model is set is ignored.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not examined, since this binding creates only the listener with id 1.
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
