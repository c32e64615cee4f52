/*
 * Binds one video tile. The constructor walks the tile's views once, fills fourteen slots and
 * hands thirteen of them to the base class, keeping only the root here. No view reads the model,
 * so setViewModel stores it without any flag, and invalidateAll and executeBindings only set and
 * clear the dirty word. hasPendingBindings is thus true between an invalidation and the next pass
 * and false otherwise.
 */
package io.norreto.conferenceApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

/**
 * Binds item_video_view. No view is bound from the model and no click is routed here; the adapter
 * sets the views and listeners itself.
 */
public class ItemVideoViewBindingImpl extends ItemVideoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 13 in layout order. Slot 0 is the ConstraintLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number must match the bindings index cast in the constructor; changing it in one
        // place only puts a view of the wrong type in a cast, which fails with ClassCastException.
        sViewsWithIds.put(R.id.fl_video_container, 1);
        sViewsWithIds.put(R.id.video_margin_top, 2);
        sViewsWithIds.put(R.id.video_margin_bottom, 3);
        sViewsWithIds.put(R.id.fl_video_container_video, 4);
        sViewsWithIds.put(R.id.rl_no_video, 5);
        sViewsWithIds.put(R.id.iv_no_video, 6);
        sViewsWithIds.put(R.id.tv_no_video, 7);
        sViewsWithIds.put(R.id.rl_network_poor, 8);
        sViewsWithIds.put(R.id.tv_no_network, 9);
        sViewsWithIds.put(R.id.ll_back_share, 10);
        sViewsWithIds.put(R.id.tv_video_on, 11);
        sViewsWithIds.put(R.id.tv_attendess_name, 12);
        sViewsWithIds.put(R.id.tv_attendess_name_bottom, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one past the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. Arguments follow the base constructor's alphabetical order, not
        // the slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root is the only bound view kept here; its tag is cleared, and setRootTag then
        // stores this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag, and executeBindings only clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction this returns true; after the pass clears the word
            // it returns false, and setViewModel alone never makes it true again.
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
            // Id 3 is viewModel; a value of another type throws ClassCastException, and other ids
            // return false.
            setViewModel((io.norreto.conferenceApp.viewModels.ItemVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model. No flag is set and no rebind is requested.
     */
    public void setViewModel(@Nullable io.norreto.conferenceApp.viewModels.ItemVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            dirtyFlags = mDirtyFlags;
            // The copied flags are not read further, so the pass only resets the word.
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
