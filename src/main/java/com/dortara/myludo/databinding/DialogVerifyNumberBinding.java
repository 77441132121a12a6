/*
 * Inflates the dialog_verify_number layout and keeps its ConstraintLayout root and seven required
 * children, including a PinView, in final fields. inflate produces the root view and delegates to
 * bind. bind resolves each child by ID in declaration order and constructs the holder only after
 * all lookups succeed. A missing child ends in a NullPointerException naming its resource.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.dortara.myludo.R;

public final class DialogVerifyNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fbButton;

  @NonNull
  public final PinView firstPinView;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final TextView instTv;

  @NonNull
  public final ImageView msgIv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final LinearLayout titleLL;

  public DialogVerifyNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fbButton,
      @NonNull PinView firstPinView, @NonNull ImageView googleButton, @NonNull TextView instTv,
      @NonNull ImageView msgIv, @NonNull TextView numberTv, @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.fbButton = fbButton;
    this.firstPinView = firstPinView;
    this.googleButton = googleButton;
    this.instTv = instTv;
    this.msgIv = msgIv;
    this.numberTv = numberTv;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind expects; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_verify_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // findViewById searches rootView itself and its descendants, so a child nested at any depth is
    // found; if two views share an ID, the first match in the depth-first walk wins.
    missingId: {
      id = R.id.fbButton;
      ImageView fbButton = rootView.findViewById(id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.firstPinView;
      // The lookup is typed as PinView, so a view with this ID of any other class raises
      // ClassCastException at assignment rather than the missing-view error.
      PinView firstPinView = rootView.findViewById(id);
      if (firstPinView == null) {
        break missingId;
      }

      id = R.id.googleButton;
      ImageView googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.inst_tv;
      TextView instTv = rootView.findViewById(id);
      if (instTv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // instTv and numberTv share the TextView type, and fbButton, googleButton and msgIv are all
      // ImageViews, so swapping any of them in this argument list would still compile but store
      // the wrong views.
      return new DialogVerifyNumberBinding((ConstraintLayout) rootView, fbButton, firstPinView,
          googleButton, instTv, msgIv, numberTv, titleLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
