/*
 * Inflates the row_leaderboard_item layout and holds its ConstraintLayout root with three required
 * TextViews. inflate passes the root to bind, which finds each TextView by ID in order. bind
 * builds the holder only when all three exist, and otherwise throws a NullPointerException that
 * names the missing resource.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class RowLeaderboardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView serialCountTV;

  @NonNull
  public final TextView winnerNameTV;

  @NonNull
  public final TextView winningsTV;

  public RowLeaderboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serialCountTV, @NonNull TextView winnerNameTV,
      @NonNull TextView winningsTV) {
    this.rootView = rootView;
    this.serialCountTV = serialCountTV;
    this.winnerNameTV = winnerNameTV;
    this.winningsTV = winningsTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the row's own root, which bind needs; the parent, if
    // any, only shapes its layout params.
    View root = inflater.inflate(R.layout.row_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLeaderboardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Since all three children are TextViews, their type alone cannot catch a mismatch, and only
    // the ID decides which field gets which view. If serialCountTV is found but winnerNameTV is
    // not, id is R.id.winnerNameTV at the break.
    missingId: {
      id = R.id.serialCountTV;
      TextView serialCountTV = rootView.findViewById(id);
      if (serialCountTV == null) {
        break missingId;
      }

      id = R.id.winnerNameTV;
      TextView winnerNameTV = rootView.findViewById(id);
      if (winnerNameTV == null) {
        break missingId;
      }

      id = R.id.winningsTV;
      TextView winningsTV = rootView.findViewById(id);
      if (winningsTV == null) {
        break missingId;
      }

      return new RowLeaderboardItemBinding((ConstraintLayout) rootView, serialCountTV, winnerNameTV,
          winningsTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
