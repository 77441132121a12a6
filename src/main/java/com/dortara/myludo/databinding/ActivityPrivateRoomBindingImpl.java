/*
 * Builds the concrete private-room binding: it finds the thirteen views that have ids, plus the
 * root, in one pass over the view tree and passes them to the abstract parent. The layout has no
 * variables or observable fields, so the dirty-flag bookkeeping only records one pending full
 * bind, and executeBindings just clears it.
 */
package com.dortara.myludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortara.myludo.R;

public class ActivityPrivateRoomBindingImpl extends ActivityPrivateRoomBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids take slots 1 through 13 and the array needs 14 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_background, 1);
        sViewsWithIds.put(R.id.titleLL, 2);
        sViewsWithIds.put(R.id.top_title, 3);
        sViewsWithIds.put(R.id.tableIDTV, 4);
        sViewsWithIds.put(R.id.share_cl, 5);
        sViewsWithIds.put(R.id.share_table, 6);
        sViewsWithIds.put(R.id.players_ll, 7);
        sViewsWithIds.put(R.id.s_player_one_PP_1, 8);
        sViewsWithIds.put(R.id.s_player_three_PP_1, 9);
        sViewsWithIds.put(R.id.s_player_two_PP_1, 10);
        sViewsWithIds.put(R.id.s_player_four_PP_1, 11);
        sViewsWithIds.put(R.id.start_table_button, 12);
        sViewsWithIds.put(R.id.get_friends_button, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityPrivateRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityPrivateRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. Slots are reordered to
        // match the parent's parameter list: for example, slot 11 (s_player_four_PP_1) goes to
        // sPlayerFourPP1, which the parent takes first among the four player images.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag ties this binding to root, so a later
        // bind on root can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the single full-bind bit exists. The all-ones initial value of mDirtyFlags
                // is replaced here during construction.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view holds a binding expression, so resetting the flags is the whole bind; afterwards
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
