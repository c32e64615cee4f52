/*
 * Binds the group chat screen to a BaseGroupChatViewModel, sends clicks on one text view to
 * onSendButtonClick, and runs the included loading and error layouts as child bindings. The
 * constructor maps the inflated tree into 8 slots, hands the named views and both child bindings
 * up to FragmentGroupChatBinding, and marks everything dirty. mDirtyFlags uses 0x1L for
 * error-layout changes, 0x2L for loading-layout changes, 0x4L for a new view model and 0x8L for a
 * full refresh. executeBindings clears the flags under the lock, attaches the click listener only
 * on a full refresh, and then always lets both children run.
 */
package io.norreto.conferenceApp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.norreto.conferenceApp.R;

public class FragmentGroupChatBindingImpl extends FragmentGroupChatBinding implements io.norreto.conferenceApp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_loading into slot 2 and layout_error into slot 3;
        // those two slots hold child bindings, not views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading", "layout_error"},
            new int[] {2, 3},
            new int[] {R.layout.layout_loading, R.layout.layout_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 4);
        sViewsWithIds.put(R.id.rv_attendees, 5);
        sViewsWithIds.put(R.id.rv_chat, 6);
        sViewsWithIds.put(R.id.et_input_message, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    public FragmentGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 8 slots are filled as follows: 0 to 3 come from tags and includes, and 4 to 7 come
        // from the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 2 gives field 0 to layoutError and field 1 to tvLoading, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (io.norreto.conferenceApp.databinding.LayoutErrorBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (io.norreto.conferenceApp.databinding.LayoutLoadingBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new io.norreto.conferenceApp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x8L replaces any other bits, and it is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind so that the same pass rebinds them through
        // executeBindingsOn.
        tvLoading.invalidateAll();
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
        // Pending work in either included layout also counts, checked after this binding's own
        // flags.
        if (tvLoading.hasPendingBindings()) {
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
            setViewModel((io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Pushes the owner into both included layouts, so their lifecycle-aware observation uses
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        tvLoading.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the local field ids reserved in the constructor; any unknown id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutError((io.norreto.conferenceApp.databinding.LayoutErrorBinding) object, fieldId);
            case 1 :
                return onChangeTvLoading((io.norreto.conferenceApp.databinding.LayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutError(io.norreto.conferenceApp.databinding.LayoutErrorBinding LayoutError, int fieldId) {
        // Field id 0 raises bit 0x1L and returns true to ask for a rebind; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvLoading(io.norreto.conferenceApp.databinding.LayoutLoadingBinding TvLoading, int fieldId) {
        // Same rule as for the error layout, except that it raises bit 0x2L.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means bits raised during this pass lead
            // to a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel viewModel = mViewModel;

        // Example: a change from the loading layout leaves 0x2L, and 0x2L & 0x8L is 0, so the
        // listener is not reattached and only the children below run.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
        }
        // Both children run on every pass, and each returns early when it has nothing pending.
        executeBindingsOn(tvLoading);
        executeBindingsOn(layoutError);
    }
    // Listener Stub Implementations
    // callback impl for 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel viewModel = mViewModel;
        // With no view model set, a tap on the send view does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSendButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
