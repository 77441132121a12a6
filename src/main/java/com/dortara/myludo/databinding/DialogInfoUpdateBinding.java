/*
 * Binds the info update dialog layout to typed fields for a close image, two EditTexts, a sign-up
 * button, a title LinearLayout and a user image. The inflate overloads build the tree and pass its
 * root to bind. bind finds each of the six children by ID in a fixed order. It returns the binding
 * when all exist and otherwise throws with the resource name of the first missing ID.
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

public final class DialogInfoUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeInfoUpdate;

  @NonNull
  public final EditText displayNameET;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final ImageView userImageIV;

  public DialogInfoUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeInfoUpdate, @NonNull EditText displayNameET,
      @NonNull EditText emailET, @NonNull Button signUpButton, @NonNull LinearLayout titleLL,
      @NonNull ImageView userImageIV) {
    this.rootView = rootView;
    this.closeInfoUpdate = closeInfoUpdate;
    this.displayNameET = displayNameET;
    this.emailET = emailET;
    this.signUpButton = signUpButton;
    this.titleLL = titleLL;
    this.userImageIV = userImageIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; the
    // separate addView keeps the inflated root as the value passed to bind and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_info_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoUpdateBinding bind(@NonNull View rootView) {
    int id;
    // For example, if emailET is absent, closeInfoUpdate and displayNameET are found first. Then
    // id is set to the emailET ID and the block exits, so the message names emailET, and
    // signUpButton, titleLL and userImageIV are never searched.
    missingId: {
      id = R.id.closeInfoUpdate;
      ImageView closeInfoUpdate = rootView.findViewById(id);
      if (closeInfoUpdate == null) {
        break missingId;
      }

      id = R.id.displayNameET;
      EditText displayNameET = rootView.findViewById(id);
      if (displayNameET == null) {
        break missingId;
      }

      id = R.id.emailET;
      EditText emailET = rootView.findViewById(id);
      if (emailET == null) {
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

      id = R.id.userImageIV;
      ImageView userImageIV = rootView.findViewById(id);
      if (userImageIV == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; another root type throws ClassCastException
      // rather than the missing-ID exception.
      return new DialogInfoUpdateBinding((ConstraintLayout) rootView, closeInfoUpdate,
          displayNameET, emailET, signUpButton, titleLL, userImageIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
