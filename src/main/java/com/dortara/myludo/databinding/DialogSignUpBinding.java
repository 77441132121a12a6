/*
 * Gives typed access to the views of the dialog_sign_up layout. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves five required child views: a name input, two
 * image buttons, a sign-up button and a title container. The object only keeps these references;
 * click handling and reading the typed name are left to the caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogSignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText displayNameET;

  @NonNull
  public final ImageView fbButton;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final LinearLayout titleLL;

  /**
   * Stores the references without checks. Only bind guarantees none of them is null.
   */
  public DialogSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText displayNameET, @NonNull ImageView fbButton,
      @NonNull ImageView googleButton, @NonNull Button signUpButton,
      @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.displayNameET = displayNameET;
    this.fbButton = fbButton;
    this.googleButton = googleButton;
    this.signUpButton = signUpButton;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. It is added manually below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.displayNameET;
      // findViewById infers EditText here. A view with this ID of another class throws
      // ClassCastException instead of being reported as missing.
      EditText displayNameET = rootView.findViewById(id);
      if (displayNameET == null) {
        break missingId;
      }

      id = R.id.fbButton;
      ImageView fbButton = rootView.findViewById(id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      ImageView googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws. Each bind call builds a new
      // object, even for a root that was already bound.
      return new DialogSignUpBinding((ConstraintLayout) rootView, displayNameET, fbButton,
          googleButton, signUpButton, titleLL);
    }
    // Example: with googleButton absent, id is R.id.googleButton, and the message ends with
    // package:id/googleButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
