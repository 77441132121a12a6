/*
 * Exposes the views of the activity_registration layout together with a bindable
 * RegistrationViewModel slot, plus the inflate and bind factories for that layout. The subclass
 * supplies the found views to the constructor and implements setViewmodel, which both stores
 * mViewmodel and schedules a rebind; getViewmodel only returns the stored reference. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_registration, while bind
 * wraps a view that is already inflated.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortara.myludo.R;
import com.dortara.myludo.viewmodel.RegistrationViewModel;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final ImageView fbButton;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final EditText referralET;

  @NonNull
  public final Button registrationButton;

  @NonNull
  public final EditText userEmailET;

  @NonNull
  public final EditText userPasswordET;

  @NonNull
  public final EditText usernameET;

  /**
   * Null until setViewmodel runs. The subclass reads this field in its text listeners, its click
   * handler and each bind. Assigning the field directly skips the dirty flag and rebind that
   * setViewmodel performs, so the views would not refresh.
   */
  @Bindable
  public RegistrationViewModel mViewmodel;

  public ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogBackground, ImageView fbButton, ImageView googleButton,
      EditText referralET, Button registrationButton, EditText userEmailET,
      EditText userPasswordET, EditText usernameET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBackground = dialogBackground;
    this.fbButton = fbButton;
    this.googleButton = googleButton;
    this.referralET = referralET;
    this.registrationButton = registrationButton;
    this.userEmailET = userEmailET;
    this.userPasswordET = userPasswordET;
    this.usernameET = usernameET;
  }

  /**
   * The subclass both stores the model and requests a rebind. Null is accepted: the next bind then
   * writes null text, which shows as empty, into each bound EditText.
   */
  public abstract void setViewmodel(@Nullable RegistrationViewModel viewmodel);

  @Nullable
  public RegistrationViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view tree with no parent: this overload forwards to the component variant, which
    // passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters; the
    // caller must add the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, R.layout.activity_registration, null, false, component);
  }

  public static ActivityRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from activity_registration, because the layout id selects
    // which binding is built.
    return (ActivityRegistrationBinding)bind(component, view, R.layout.activity_registration);
  }
}
