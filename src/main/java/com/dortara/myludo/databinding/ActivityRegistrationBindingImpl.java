/*
 * Keeps the registration form and a RegistrationViewModel in step in both directions. Model to
 * view: setViewmodel, or a change in one of the four ObservableField<String> fields, sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings then re-reads only the fields whose bits are
 * set and writes them into the EditTexts. View to model: text watchers installed on a full bind
 * call the InverseBindingListeners, which copy the edited text back into the matching field.
 * Clicks on the registration button reach the model's registerOnClick.
 */
package com.dortara.myludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortara.myludo.R;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding implements com.dortara.myludo.generated.callback.OnClickListener.Listener {

    /**
     * Only the three views without binding expressions are found by id, taking slots 6 to 8. The
     * root sits in slot 0, and the five views in slots 1 to 5 are found by their binding tags
     * instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_background, 6);
        sViewsWithIds.put(R.id.fbButton, 7);
        sViewsWithIds.put(R.id.googleButton, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Created once in the constructor with source id 1, and attached to registrationButton during
     * a full bind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener referralCodeListener = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in referralET. The three listeners below repeat the same
        // read-then-store steps for their own EditText and field.
        @Override
        public void onChange() {
            // Inverse of viewmodel.referralCode.get()
            //         is viewmodel.referralCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(referralET);
            // Copying the field to a local means a concurrent setViewmodel cannot swap the model
            // between the null check and its use.
            com.dortara.myludo.viewmodel.RegistrationViewModel viewmodel = mViewmodel;
            // Edits made while no model is set, or while the model returns a null field, are
            // dropped rather than stored.
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelReferralCode = viewmodel.getReferralCode();
                if (viewmodelReferralCode != null) {
                    // Setting the field makes this binding mark 0x4 and rebind. The text adapter
                    // then finds the text equal to what is already shown and does not write it, so
                    // the edit does not echo back.
                    viewmodelReferralCode.set(callbackArg0);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.email.get()
            //         is viewmodel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userEmailET);
            com.dortara.myludo.viewmodel.RegistrationViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelEmail = viewmodel.getEmail();
                if (viewmodelEmail != null) {
                    viewmodelEmail.set(callbackArg0);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            //         is viewmodel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPasswordET);
            com.dortara.myludo.viewmodel.RegistrationViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = viewmodel.getPassword();
                if (viewmodelPassword != null) {
                    viewmodelPassword.set(callbackArg0);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener usernameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.username.get()
            //         is viewmodel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameET);
            com.dortara.myludo.viewmodel.RegistrationViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelUsername = viewmodel.getUsername();
                if (viewmodelUsername != null) {
                    viewmodelUsername.set(callbackArg0);
                }
            }
        }
    };

    public ActivityRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, five views found by binding tag, and three found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable-field registrations 0 to 3, which the updateRegistration calls
        // in executeBindings use. Slots are remapped to the parent's parameters; for example, slot
        // 1 becomes usernameET.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root and the five tagged views drop the binding tags that mapBindings used to find
        // them, and setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        this.referralET.setTag(null);
        this.registrationButton.setTag(null);
        this.userEmailET.setTag(null);
        this.userPasswordET.setTag(null);
        this.usernameET.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dortara.myludo.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback1 is created, because the full bind it requests is what
        // installs mCallback1 and the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-bind bit 0x20 is set, but every field mask tested in
                // executeBindings includes it. A full invalidate therefore refreshes all four
                // texts and reinstalls the watchers and the click listener.
                mDirtyFlags = 0x20L;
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
        // Id 1 is the only variable id handled. The cast throws ClassCastException if an object of
        // another type is passed with that id, and any other id returns false with nothing
        // changed.
        if (1 == variableId) {
            setViewmodel((com.dortara.myludo.viewmodel.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.dortara.myludo.viewmodel.RegistrationViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is part of all four field masks, so a new model refreshes all four texts.
            // Because 0x20 is not set, the watchers are not reinstalled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 is email, 1 username, 2
        // referralCode and 3 password. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail(fieldId);
            case 1 :
                return onChangeViewmodelUsername(fieldId);
            case 2 :
                return onChangeViewmodelReferralCode(fieldId);
            case 3 :
                return onChangeViewmodelPassword(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewmodelEmail(int fieldId) {
        // ObservableField reports a changed value with BR._all, so only that id sets the email
        // bit; any other id is ignored and returns false. The three handlers below follow the same
        // rule with 0x2, 0x4 and 0x8.
        if (fieldId == com.dortara.myludo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelUsername(int fieldId) {
        if (fieldId == com.dortara.myludo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelReferralCode(int fieldId) {
        if (fieldId == com.dortara.myludo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelPassword(int fieldId) {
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
            // The flags are copied and cleared under the lock, so a change that arrives during a
            // bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewmodelEmail = null;
        java.lang.String viewmodelEmailGet = null;
        java.lang.String viewmodelUsernameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelUsername = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelReferralCode = null;
        java.lang.String viewmodelReferralCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        com.dortara.myludo.viewmodel.RegistrationViewModel viewmodel = null;
        java.lang.String viewmodelPasswordGet = null;

        // 0x3f covers every flag. The model is read once here and reused for all four fields.
        if ((dirtyFlags & 0x3fL) != 0) {



                // read viewmodel
                viewmodel = mViewmodel;
            // 0x31 combines the email, viewmodel and full-bind bits. Example: a change to email
            // alone leaves 0x1, which matches 0x31 but not 0x32, 0x34 or 0x38, so only userEmailET
            // is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.email
                        viewmodelEmail = viewmodel.getEmail();
                    }
                // Moves observation index 0 to the current email field, or drops it when the model
                // or field is null, so a replaced field no longer triggers this binding.
                updateRegistration(0, viewmodelEmail);


                // A null model or null field leaves viewmodelEmailGet null, which the text adapter
                // shows as empty text.
                if (viewmodelEmail != null) {
                    // read viewmodel.email.get()
                    viewmodelEmailGet = viewmodelEmail.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.username
                        viewmodelUsername = viewmodel.getUsername();
                    }
                updateRegistration(1, viewmodelUsername);


                if (viewmodelUsername != null) {
                    // read viewmodel.username.get()
                    viewmodelUsernameGet = viewmodelUsername.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.referralCode
                        viewmodelReferralCode = viewmodel.getReferralCode();
                    }
                updateRegistration(2, viewmodelReferralCode);


                if (viewmodelReferralCode != null) {
                    // read viewmodel.referralCode.get()
                    viewmodelReferralCodeGet = viewmodelReferralCode.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.getPassword();
                    }
                updateRegistration(3, viewmodelPassword);


                if (viewmodelPassword != null) {
                    // read viewmodel.password.get()
                    viewmodelPasswordGet = viewmodelPassword.get();
                }
            }
        }
        // All reads finish before any write, so each EditText gets the value read in this pass.
        // The adapter skips the write when the text is already equal, which keeps the cursor in
        // place while typing.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referralET, viewmodelReferralCodeGet);
        }
        // Runs only on a full bind. Each setTextWatcher call pairs an EditText with its
        // InverseBindingListener, so every text change pushes the text back to the model.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.referralET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, referralCodeListener);
            this.registrationButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmailET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPasswordET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmailET, viewmodelEmailGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPasswordET, viewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameET, viewmodelUsernameGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dortara.myludo.viewmodel.RegistrationViewModel viewmodel = mViewmodel;
        // mCallback1 is the only click listener here, so sourceId is not checked. A click while
        // mViewmodel is null does nothing.
        if (viewmodel != null) {
            viewmodel.registerOnClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.email
        flag 1 (0x2L): viewmodel.username
        flag 2 (0x4L): viewmodel.referralCode
        flag 3 (0x8L): viewmodel.password
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
