/*
 * Declares the login screen's data binding: seven view fields plus a LoginViewModel variable that
 * the screen's bound expressions read. The static inflate and bind methods pass the
 * activity_new_login layout id to the ViewDataBinding helpers, with the default binding component
 * filled in where the caller gives none. A concrete subclass supplies setViewmodel, which stores
 * the model and schedules the views to refresh from it.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortara.myludo.R;
import com.dortara.myludo.viewmodel.LoginViewModel;

public abstract class ActivityNewLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final ImageView fbButton;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView signUpTV;

  @NonNull
  public final EditText userEmailET;

  @NonNull
  public final EditText userPasswordET;

  /**
   * The model the bound views read and write; null until setViewmodel is called.
   */
  @Bindable
  public LoginViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register, passed through
   * unchanged to ViewDataBinding.
   */
  public ActivityNewLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogBackground, ImageView fbButton, ImageView googleButton, Button loginButton,
      TextView signUpTV, EditText userEmailET, EditText userPasswordET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBackground = dialogBackground;
    this.fbButton = fbButton;
    this.googleButton = googleButton;
    this.loginButton = loginButton;
    this.signUpTV = signUpTV;
    this.userEmailET = userEmailET;
    this.userPasswordET = userPasswordET;
  }

  /**
   * Implemented by ActivityNewLoginBindingImpl, which also marks the bindings dirty so the views
   * pick up the new model.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    // Returns whatever was last passed to setViewmodel, or null if nothing was.
    return mViewmodel;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so custom adapters set there apply to this layout
    // too.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root must be placed by the caller.
    return ViewDataBinding.<ActivityNewLoginBinding>inflateInternal(inflater, R.layout.activity_new_login, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewLoginBinding>inflateInternal(inflater, R.layout.activity_new_login, parent, attachToParent, component);
  }

  public static ActivityNewLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view was inflated from
    // activity_new_login.
    return (ActivityNewLoginBinding)bind(component, view, R.layout.activity_new_login);
  }
}
