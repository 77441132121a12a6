/*
 * Binds the leaderboard dialog layout to typed fields for its base container, close image and
 * RecyclerView. The static inflate methods build the tree and forward its root to bind. bind
 * resolves the three children by ID in order. It returns a binding whose fields are all non-null,
 * or throws with the name of the first missing ID.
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

public final class DialogLeaderboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeLeaderboard;

  @NonNull
  public final RecyclerView leaderboardResView;

  public DialogLeaderboardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeLeaderboard, @NonNull RecyclerView leaderboardResView) {
    this.rootView = rootView;
    this.base = base;
    this.closeLeaderboard = closeLeaderboard;
    this.leaderboardResView = leaderboardResView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params and stays
    // detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies its layout params to the root; the later addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of the block with id left at the failed lookup, so a missing
    // closeLeaderboard is reported even if leaderboardResView is missing too.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeLeaderboard;
      ImageView closeLeaderboard = rootView.findViewById(id);
      if (closeLeaderboard == null) {
        break missingId;
      }

      id = R.id.leaderboardResView;
      RecyclerView leaderboardResView = rootView.findViewById(id);
      if (leaderboardResView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element; any other type throws
      // ClassCastException.
      return new DialogLeaderboardBinding((ConstraintLayout) rootView, base, closeLeaderboard,
          leaderboardResView);
    }
    // The name has the package:type/entry form, for example "com.dortara.myludo:id/base".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
