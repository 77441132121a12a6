/*
 * Binds the dialog_add_friends layout. inflate creates the view tree, and bind fetches four
 * required children (a container, a close image, an EditText and a request button) and wraps them
 * with the ConstraintLayout root. A missing child stops bind with a NullPointerException naming
 * that ID.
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

public final class DialogAddFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.base, an ID the other dialog layouts also use. Each binding resolves it only
   * within its own root.
   */
  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeAddFriendDialog;

  @NonNull
  public final EditText friendEmailET;

  @NonNull
  public final Button friendRequestBtn;

  public DialogAddFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeAddFriendDialog, @NonNull EditText friendEmailET,
      @NonNull Button friendRequestBtn) {
    this.rootView = rootView;
    this.base = base;
    this.closeAddFriendDialog = closeAddFriendDialog;
    this.friendEmailET = friendEmailET;
    this.friendRequestBtn = friendRequestBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is attached below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, which keeps id pointing at the view that
      // failed when the block is left.
      id = R.id.closeAddFriendDialog;
      ImageView closeAddFriendDialog = rootView.findViewById(id);
      if (closeAddFriendDialog == null) {
        break missingId;
      }

      id = R.id.friendEmailET;
      EditText friendEmailET = rootView.findViewById(id);
      if (friendEmailET == null) {
        break missingId;
      }

      id = R.id.friendRequestBtn;
      Button friendRequestBtn = rootView.findViewById(id);
      if (friendRequestBtn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's root has that type; any other root
      // throws ClassCastException.
      return new DialogAddFriendsBinding((ConstraintLayout) rootView, base, closeAddFriendDialog,
          friendEmailET, friendRequestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
