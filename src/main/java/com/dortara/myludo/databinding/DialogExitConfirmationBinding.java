/*
 * Binds the exit confirmation dialog layout to typed final fields for its close image, details
 * text and exit button. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID under that root. It builds the binding only when all three
 * are found, and otherwise throws with the resource name of the first ID that failed.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogExitConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeExitDialog;

  @NonNull
  public final TextView exitDetails;

  @NonNull
  public final Button exitGameBtn;

  public DialogExitConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeExitDialog, @NonNull TextView exitDetails,
      @NonNull Button exitGameBtn) {
    this.rootView = rootView;
    this.closeExitDialog = closeExitDialog;
    this.exitDetails = exitDetails;
    this.exitGameBtn = exitGameBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to give the root its layout params
    // without attaching it. Attaching by hand afterwards keeps root as the inflated view instead
    // of the parent. When attachToParent is true, parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_exit_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID just looked up, so the order of the lookups decides
    // which ID the exception reports when several views are absent.
    missingId: {
      id = R.id.closeExitDialog;
      ImageView closeExitDialog = rootView.findViewById(id);
      if (closeExitDialog == null) {
        break missingId;
      }

      id = R.id.exitDetails;
      TextView exitDetails = rootView.findViewById(id);
      if (exitDetails == null) {
        break missingId;
      }

      id = R.id.exitGameBtn;
      Button exitGameBtn = rootView.findViewById(id);
      if (exitGameBtn == null) {
        break missingId;
      }

      return new DialogExitConfirmationBinding((ConstraintLayout) rootView, closeExitDialog,
          exitDetails, exitGameBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
