/*
 * Gives typed access to the views of the dialog_profile layout so callers can reach them without
 * their own lookups. Either inflate overload creates the layout and passes its root to bind.
 * Callers may also call bind directly on a view they inflated themselves. bind resolves twelve
 * child views by ID and passes them, with the root, to the constructor. After that the object only
 * holds the references, and getRoot hands back the root for display.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dortara.myludo.R;

public final class DialogProfileBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. bind casts the view it is given to get this, so it is the
   * same object the caller passed in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeProfile;

  @NonNull
  public final TextView coinsProfileTv;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final TextView fourPlayerWinTV;

  @NonNull
  public final TextView gemsProfileTv;

  @NonNull
  public final TextView playerEmailTV;

  @NonNull
  public final TextView playerNameTV;

  @NonNull
  public final ConstraintLayout profilePic;

  @NonNull
  public final RoundedImageView profilePicIV;

  @NonNull
  public final TextView threePlayerWinTV;

  @NonNull
  public final TextView twoPlayerWinTV;

  /**
   * Stores the references as given without checking them. Only bind guarantees that none is null,
   * so a direct caller must supply non-null views itself.
   */
  public DialogProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeProfile, @NonNull TextView coinsProfileTv,
      @NonNull Button editProfileButton, @NonNull TextView fourPlayerWinTV,
      @NonNull TextView gemsProfileTv, @NonNull TextView playerEmailTV,
      @NonNull TextView playerNameTV, @NonNull ConstraintLayout profilePic,
      @NonNull RoundedImageView profilePicIV, @NonNull TextView threePlayerWinTV,
      @NonNull TextView twoPlayerWinTV) {
    this.rootView = rootView;
    this.base = base;
    this.closeProfile = closeProfile;
    this.coinsProfileTv = coinsProfileTv;
    this.editProfileButton = editProfileButton;
    this.fourPlayerWinTV = fourPlayerWinTV;
    this.gemsProfileTv = gemsProfileTv;
    this.playerEmailTV = playerEmailTV;
    this.playerNameTV = playerNameTV;
    this.profilePic = profilePic;
    this.profilePicIV = profilePicIV;
    this.threePlayerWinTV = threePlayerWinTV;
    this.twoPlayerWinTV = twoPlayerWinTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, so those attributes are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false so the inflater can build layout parameters for
    // that parent without adding the view. The add happens below. parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Every null result breaks out of this block, which skips the return and reaches the
    // exception. Reaching the end means all twelve views were found.
    missingId: {
      id = R.id.base;
      // findViewById infers the target type. A view that has this ID but a different class fails
      // here with ClassCastException instead of being reported as missing.
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeProfile;
      ImageView closeProfile = rootView.findViewById(id);
      if (closeProfile == null) {
        break missingId;
      }

      id = R.id.coins_profile_tv;
      TextView coinsProfileTv = rootView.findViewById(id);
      if (coinsProfileTv == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      Button editProfileButton = rootView.findViewById(id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.fourPlayerWinTV;
      TextView fourPlayerWinTV = rootView.findViewById(id);
      if (fourPlayerWinTV == null) {
        break missingId;
      }

      id = R.id.gems_profile_tv;
      TextView gemsProfileTv = rootView.findViewById(id);
      if (gemsProfileTv == null) {
        break missingId;
      }

      id = R.id.playerEmailTV;
      TextView playerEmailTV = rootView.findViewById(id);
      if (playerEmailTV == null) {
        break missingId;
      }

      id = R.id.playerNameTV;
      TextView playerNameTV = rootView.findViewById(id);
      if (playerNameTV == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ConstraintLayout profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.profilePicIV;
      RoundedImageView profilePicIV = rootView.findViewById(id);
      if (profilePicIV == null) {
        break missingId;
      }

      id = R.id.threePlayerWinTV;
      TextView threePlayerWinTV = rootView.findViewById(id);
      if (threePlayerWinTV == null) {
        break missingId;
      }

      id = R.id.twoPlayerWinTV;
      TextView twoPlayerWinTV = rootView.findViewById(id);
      if (twoPlayerWinTV == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException even when every child exists.
      return new DialogProfileBinding((ConstraintLayout) rootView, base, closeProfile,
          coinsProfileTv, editProfileButton, fourPlayerWinTV, gemsProfileTv, playerEmailTV,
          playerNameTV, profilePic, profilePicIV, threePlayerWinTV, twoPlayerWinTV);
    }
    // Example: base resolves but closeProfile does not. id is still R.id.closeProfile, and
    // getResourceName turns it into a name of the form package:id/closeProfile, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
