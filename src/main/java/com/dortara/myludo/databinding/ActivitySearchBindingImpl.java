/*
 * Holds the views of the search screen for the data binding runtime. A static table gives each
 * child view ID an array slot, the public constructor has the runtime fill an eight-slot array,
 * and the private constructor hands slots 1 to 7 to the superclass and keeps slot 0 as the root.
 * No variables or observable fields are bound, so the dirty-flag methods only track whether a
 * rebind is pending.
 */
package com.dortara.myludo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dortara.myludo.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots are indexes into the array that mapBindings fills, and index 0 is left for the
        // root. The seven IDs therefore take 1 to 7, and the size passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_background, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.player1, 3);
        sViewsWithIds.put(R.id.player2, 4);
        sViewsWithIds.put(R.id.player3, 5);
        sViewsWithIds.put(R.id.player4, 6);
        sViewsWithIds.put(R.id.playBtn, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout root;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, player4
        // sits in slot 6 but is passed fifth, right after playBtn from slot 7.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag registers this binding on the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit marks a rebind as pending, and requestRebind then runs
                // outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Non-zero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
