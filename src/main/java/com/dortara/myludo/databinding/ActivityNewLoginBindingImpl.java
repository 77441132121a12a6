/*
 * Links the login layout to a LoginViewModel in both directions. Bitflags in mDirtyFlags record
 * what has changed: the model itself, the email or password field, or everything; executeBindings
 * snapshots and clears them, re-reads only the affected fields and pushes their text into the two
 * EditTexts. In the other direction, the text watchers installed on the first run copy typed text
 * back into the model's ObservableFields through emailListener and passwordListener. Clicks on the
 * login button pass through mCallback1 to _internalCallbackOnClick, which calls the model's
 * loginOnClick.
 */
package com.dortara.myludo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortara.myludo.R;

public class ActivityNewLoginBindingImpl extends ActivityNewLoginBinding implements com.dortara.myludo.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to their slot in the bindings array (slots 2 to 5); slots 0, 1, 6 and 7 hold
     * the root, the login button and the two text fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_background, 2);
        sViewsWithIds.put(R.id.fbButton, 3);
        sViewsWithIds.put(R.id.googleButton, 4);
        sViewsWithIds.put(R.id.signUpTV, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.email.get()
            //         is viewmodel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userEmailET);
            com.dortara.myludo.viewmodel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelEmail = viewmodel.getEmail();
                if (viewmodelEmail != null) {
                    viewmodelEmail.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same as emailListener but copies the password field's text into viewmodel.password.
     */
    public androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            //         is viewmodel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPasswordET);
            com.dortara.myludo.viewmodel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = viewmodel.getPassword();
                if (viewmodelPassword != null) {
                    viewmodelPassword.set(callbackArg0);
                }
            }
        }
    };

    public ActivityNewLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityNewLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable slots: 0 for the email field and 1 for the password field, as
        // updateRegistration uses them.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            );
        // The bound views' tags are cleared once each is held in a field.
        this.loginButton.setTag(null);
        this.userEmailET.setTag(null);
        this.userPasswordET.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.dortara.myludo.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so the first executeBindings attaches the listeners and fills the fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask includes 0x2, so all views are refreshed and the listeners attached.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now, so several changes are applied in
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id that setViewmodel also reports through notifyPropertyChanged; any
        // other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setViewmodel((com.dortara.myludo.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.dortara.myludo.viewmodel.LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x1 is in both field masks, so both fields are re-read and re-observed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind, so observers of this binding
        // learn of the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 email, 1 password.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail(fieldId);
            case 1 :
                return onChangeViewmodelPassword(fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    public final boolean onChangeViewmodelEmail(int fieldId) {
        // Only a whole-field change is handled; the flag 0x4 makes the next pass refresh the email
        // text alone. Example: 0x4 & 0x7 is nonzero but 0x4 & 0xb is zero, so the password text
        // and listeners are left untouched.
        if (fieldId == com.dortara.myludo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelPassword(int fieldId) {
        // Sets 0x8, which passes 0xb but not 0x7, so only the password text is refreshed.
        if (fieldId == com.dortara.myludo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving mid-pass sets fresh
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewmodelEmail = null;
        java.lang.String viewmodelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        java.lang.String viewmodelPasswordGet = null;
        com.dortara.myludo.viewmodel.LoginViewModel viewmodel = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // read viewmodel
                viewmodel = mViewmodel;
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.email
                        viewmodelEmail = viewmodel.getEmail();
                    }
                // Re-registers slot 0 on each email read, so changes to the current field reach
                // onFieldChange and a replaced model's field stops doing so.
                updateRegistration(0, viewmodelEmail);


                if (viewmodelEmail != null) {
                    // read viewmodel.email.get()
                    viewmodelEmailGet = viewmodelEmail.get();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.getPassword();
                    }
                updateRegistration(1, viewmodelPassword);


                if (viewmodelPassword != null) {
                    // read viewmodel.password.get()
                    viewmodelPasswordGet = viewmodelPassword.get();
                }
            }
        }
        // Listeners are attached only when 0x2 is set, which happens through invalidateAll; a
        // model change (0x1) alone skips this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmailET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPasswordET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Pushes the email value read above; with a null model or field this passes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmailET, viewmodelEmailGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPasswordET, viewmodelPasswordGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied to a local so the null test and the call use the same model.
        com.dortara.myludo.viewmodel.LoginViewModel viewmodel = mViewmodel;
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            // With no model set, the click is ignored.
            viewmodel.loginOnClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewmodel.email
        flag 3 (0x8L): viewmodel.password
    flag mapping end*/
}
