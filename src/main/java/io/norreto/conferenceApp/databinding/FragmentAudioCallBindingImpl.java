/*
 * Binds the audio call screen to an AudioCallViewModel, wires one click to its onClickInvite, and
 * drives the included error and loading layouts as child bindings. The constructor maps a 7-slot
 * view array, registers the loading binding as a contained child, and marks everything dirty.
 * mDirtyFlags uses 0x1L for change events from the error layout, 0x2L for a new view model and
 * 0x4L for a full refresh. executeBindings takes and clears these flags under the lock, attaches
 * the listener on a full refresh, and then always runs both children's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also pass through to both children.
 */
package io.norreto.conferenceApp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.norreto.conferenceApp.R;

public class FragmentAudioCallBindingImpl extends FragmentAudioCallBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_error, whose binding fills slot 4, and slot 2 includes
        // layout_loading, whose binding fills slot 3. The container view in slot 2 and the loading
        // binding in slot 3 are separate objects.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_error"},
            new int[] {4},
            new int[] {R.layout.layout_error});
        sIncludes.setIncludes(2, 
            new String[] {"layout_loading"},
            new int[] {3},
            new int[] {R.layout.layout_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_attendees, 5);
        sViewsWithIds.put(R.id.bottom_bar_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private final io.norreto.conferenceApp.databinding.LayoutLoadingBinding mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback16;

    public FragmentAudioCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAudioCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the error layout binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (io.norreto.conferenceApp.databinding.LayoutErrorBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.layoutLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (io.norreto.conferenceApp.databinding.LayoutLoadingBinding) bindings[3];
        // The superclass registers only layoutError, so the loading binding is registered here to
        // route its rebinds through this binding as well.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // listeners
        mCallback16 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4L clears bits 0x1L and 0x2L, and neither of them drives anything in
                // executeBindings apart from the child passes, which run on every pass anyway.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind so that the executeBindingsOn calls in the
        // coming pass rebind them too.
        mboundView2.invalidateAll();
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, and pending work in either included layout
        // also counts.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 sets the view model; any other id returns false.
        if (3 == variableId) {
            setViewModel((io.norreto.conferenceApp.viewModels.AudioCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.AudioCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 3 matches the id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included layouts get the same owner, so any lifecycle-aware observation inside them
        // follows this binding's owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the error layout binding, has a handler; any other id
                // reports no change.
                return onChangeLayoutError((io.norreto.conferenceApp.databinding.LayoutErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutError(io.norreto.conferenceApp.databinding.LayoutErrorBinding LayoutError, int fieldId) {
        // Field id 0 from the child raises bit 0x1L and returns true to request a rebind; other
        // field ids are ignored.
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
            // Copying and clearing in one locked step means bits raised during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.AudioCallViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x2L, and 0x2L & 0x4L is 0, so only the
        // children are rebound; the listener already reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback16);
        }
        // Both children run on every pass, whatever bits were set, and each returns early when it
        // has nothing pending.
        executeBindingsOn(mboundView2);
        executeBindingsOn(layoutError);
    }
    // Listener Stub Implementations
    // callback impl for 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.AudioCallViewModel viewModel = mViewModel;
        // With no view model set, the click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickInvite();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
