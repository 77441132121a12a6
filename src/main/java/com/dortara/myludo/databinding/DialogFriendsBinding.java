/*
 * Binds the friends dialog layout to typed fields for two LinearLayouts, a close image and a
 * RecyclerView. Both static inflate overloads create the tree and hand its root to bind. bind
 * resolves the four child IDs with findViewById below that root. Only when every one resolves does
 * it construct the binding; otherwise it throws NullPointerException carrying the missing ID's
 * resource name.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeInviteFriends;

  @NonNull
  public final RecyclerView friendListRes;

  @NonNull
  public final LinearLayout titleLL;

  public DialogFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeInviteFriends, @NonNull RecyclerView friendListRes,
      @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.base = base;
    this.closeInviteFriends = closeInviteFriends;
    this.friendListRes = friendListRes;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still sizes the root by parent's layout params.
    // The manual addView then keeps the returned view as the inflated root, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that lookup's ID. Reaching the return
    // means all four views exist, so every field of the binding is non-null.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeInviteFriends;
      ImageView closeInviteFriends = rootView.findViewById(id);
      if (closeInviteFriends == null) {
        break missingId;
      }

      id = R.id.friendListRes;
      RecyclerView friendListRes = rootView.findViewById(id);
      if (friendListRes == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-ID error.
      return new DialogFriendsBinding((ConstraintLayout) rootView, base, closeInviteFriends,
          friendListRes, titleLL);
    }
    // The name uses the package:type/entry form, for example "com.dortara.myludo:id/titleLL".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
