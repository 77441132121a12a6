/*
 * Inflates the dialog_update_profile layout and exposes its ConstraintLayout root plus seven
 * required child views as final fields. Creation runs inflate, then bind, then the constructor.
 * bind looks up the children in a fixed order and builds the object only when every lookup
 * succeeds, so a constructed instance never holds a null view. Each call to inflate or bind yields
 * a new holder that does not change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogUpdateProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeProfileUpdate;

  @NonNull
  public final EditText displayNameET;

  @NonNull
  public final LinearLayout proPicLl;

  @NonNull
  public final ImageView selectProPicIV;

  @NonNull
  public final TextView selectProPicTV;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final Button updateButton;

  public DialogUpdateProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeProfileUpdate, @NonNull EditText displayNameET,
      @NonNull LinearLayout proPicLl, @NonNull ImageView selectProPicIV,
      @NonNull TextView selectProPicTV, @NonNull LinearLayout titleLL,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.closeProfileUpdate = closeProfileUpdate;
    this.displayNameET = displayNameET;
    this.proPicLl = proPicLl;
    this.selectProPicIV = selectProPicIV;
    this.selectProPicTV = selectProPicTV;
    this.titleLL = titleLL;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the inflated root, not the parent, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in the order listed, and the first failure wins. For example, if both
    // displayNameET and updateButton are absent, id still holds R.id.displayNameET when the break
    // fires, so only that name is reported.
    missingId: {
      id = R.id.closeProfileUpdate;
      ImageView closeProfileUpdate = rootView.findViewById(id);
      if (closeProfileUpdate == null) {
        break missingId;
      }

      id = R.id.displayNameET;
      EditText displayNameET = rootView.findViewById(id);
      if (displayNameET == null) {
        break missingId;
      }

      // The snake_case ID pro_pic_ll is looked up here but stored in the camelCase field proPicLl.
      id = R.id.pro_pic_ll;
      LinearLayout proPicLl = rootView.findViewById(id);
      if (proPicLl == null) {
        break missingId;
      }

      id = R.id.selectProPicIV;
      ImageView selectProPicIV = rootView.findViewById(id);
      if (selectProPicIV == null) {
        break missingId;
      }

      id = R.id.selectProPicTV;
      TextView selectProPicTV = rootView.findViewById(id);
      if (selectProPicTV == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new DialogUpdateProfileBinding((ConstraintLayout) rootView, closeProfileUpdate,
          displayNameET, proPicLl, selectProPicIV, selectProPicTV, titleLL, updateButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
