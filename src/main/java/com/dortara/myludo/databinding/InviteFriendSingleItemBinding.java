/*
 * Inflates the invite_friend_single_item layout, whose root is a LinearLayout, and holds that root
 * together with a RoundedImageView, a name TextView and an invite ImageView. inflate hands the
 * root to bind, which finds the three children by ID and constructs the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dortara.myludo.R;

public final class InviteFriendSingleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView friendImageView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView sendInviteBtn;

  public InviteFriendSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView friendImageView, @NonNull TextView playerName,
      @NonNull ImageView sendInviteBtn) {
    this.rootView = rootView;
    this.friendImageView = friendImageView;
    this.playerName = playerName;
    this.sendInviteBtn = sendInviteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row get layout params that match its container, while
    // attachToRoot false keeps the row detached unless attachToParent calls for the addView below.
    View root = inflater.inflate(R.layout.invite_friend_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendSingleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.friendImageView;
      // The lookup is typed as RoundedImageView, so a view with this ID of a different class
      // causes ClassCastException instead of the missing-view error.
      RoundedImageView friendImageView = rootView.findViewById(id);
      if (friendImageView == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = rootView.findViewById(id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.sendInviteBtn;
      ImageView sendInviteBtn = rootView.findViewById(id);
      if (sendInviteBtn == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout, not ConstraintLayout, matching the return type of
      // getRoot.
      return new InviteFriendSingleItemBinding((LinearLayout) rootView, friendImageView, playerName,
          sendInviteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
