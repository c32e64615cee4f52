/*
 * Concrete binding for the remote-message row: mapBindings fills four slots from the id table, the
 * root LinearLayout in slot 0 stays private, and the other three views go to the parent. A long
 * dirty-flag field, guarded by the object's lock, tracks pending rebinds. setVariable forwards one
 * id to setViewHolder, which only stores the model, and executeBindings clears the flags without
 * updating any view.
 */
package io.norreto.conferenceApp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

public class ItemMessageRemoteBindingImpl extends ItemMessageRemoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids occupy slots 1 to 3 with flUserContainer at 1, so bindings[1] is the value
        // cast to FrameLayout in the constructor.
        sViewsWithIds.put(R.id.flUserContainer, 1);
        sViewsWithIds.put(R.id.tv_user_first_letter, 2);
        sViewsWithIds.put(R.id.tv_msg, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessageRemoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageRemoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag write here and the reset in executeBindings share this object's lock,
                // so hasPendingBindings sees one or the other whole; requestRebind runs after the
                // lock is released.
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
        // Only id 2 is accepted; any other id returns false and leaves mViewHolder as it was.
        if (2 == variableId) {
            setViewHolder((io.norreto.conferenceApp.viewModels.ItemMsgRemoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHolder(@Nullable io.norreto.conferenceApp.viewModels.ItemMsgRemoteViewModel ViewHolder) {
        this.mViewHolder = ViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
