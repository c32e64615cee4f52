/*
 * Concrete attendee-row binding: mapBindings locates the CardView root by its tag and five child
 * views by their ids, and the constructor passes them up in parameter order. The view model is
 * registered as the single observed field, and a change to any of its properties sets bit 0x1
 * while invalidateAll sets 0x2. executeBindings takes and clears these bits under the lock but
 * writes nothing to the views, and setViewModel only stores the reference without requesting a
 * rebind.
 */
package io.norreto.conferenceApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

public class ItemAttendeesBindingImpl extends ItemAttendeesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five child views are found by id into slots 1 to 5; slot 0 is the tagged CardView
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_user_image, 1);
        sViewsWithIds.put(R.id.tv_user_first_letter, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_me, 4);
        sViewsWithIds.put(R.id.iv_mic, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemAttendeesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAttendeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the view model (onFieldChange case 0). Slots do not follow parameter
        // order: ivMic comes from slot 5 and tvMe from slot 4.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's binding tag once the view has been located.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so hasPendingBindings reports true until the
                // next bind.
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
        // viewModel
        if (3 == variableId) {
            setViewModel((io.norreto.conferenceApp.viewModels.ItemAttendeesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.ItemAttendeesViewModel ViewModel) {
        // Stores the reference only; it does not mark a dirty bit or notify observers.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model; other ids report no change.
                return onChangeViewModel((io.norreto.conferenceApp.viewModels.ItemAttendeesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.norreto.conferenceApp.viewModels.ItemAttendeesViewModel ViewModel, int fieldId) {
        // any property of the view model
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
            // Copying and clearing the flags in one locked step means changes that arrive during a
            // bind stay pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
