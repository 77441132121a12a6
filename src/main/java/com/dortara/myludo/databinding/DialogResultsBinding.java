/*
 * Gives typed access to the views of the dialog_results layout. Both inflate overloads inflate
 * that layout and pass the root to bind. bind looks up eight child views, including a
 * LottieAnimationView from the Lottie library, and builds the object only if every one exists. The
 * object stores references and nothing more: each call to bind on the same root creates a new
 * object that points at the same views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dortara.myludo.R;

public final class DialogResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeWin;

  @NonNull
  public final TextView gemsWonTV;

  @NonNull
  public final ImageView lobbyBtn;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final LottieAnimationView winView;

  @NonNull
  public final TextView winnerNameTV;

  public DialogResultsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeWin, @NonNull TextView gemsWonTV, @NonNull ImageView lobbyBtn,
      @NonNull Button playBtn, @NonNull LinearLayout titleLL,
      @NonNull LottieAnimationView winView, @NonNull TextView winnerNameTV) {
    this.rootView = rootView;
    this.base = base;
    this.closeWin = closeWin;
    this.gemsWonTV = gemsWonTV;
    this.lobbyBtn = lobbyBtn;
    this.playBtn = playBtn;
    this.titleLL = titleLL;
    this.winView = winView;
    this.winnerNameTV = winnerNameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. It is added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      // The layout ID is close_win while the field is closeWin, so an error for this view shows
      // close_win.
      id = R.id.close_win;
      ImageView closeWin = rootView.findViewById(id);
      if (closeWin == null) {
        break missingId;
      }

      id = R.id.gemsWonTV;
      TextView gemsWonTV = rootView.findViewById(id);
      if (gemsWonTV == null) {
        break missingId;
      }

      id = R.id.lobbyBtn;
      ImageView lobbyBtn = rootView.findViewById(id);
      if (lobbyBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      Button playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // Example: if the layout has no winView, the six lookups before it succeed, id becomes
      // R.id.winView, the block is left, and winnerNameTV is never searched for.
      id = R.id.winView;
      LottieAnimationView winView = rootView.findViewById(id);
      if (winView == null) {
        break missingId;
      }

      id = R.id.winnerNameTV;
      TextView winnerNameTV = rootView.findViewById(id);
      if (winnerNameTV == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown here after all lookups succeed.
      return new DialogResultsBinding((ConstraintLayout) rootView, base, closeWin, gemsWonTV,
          lobbyBtn, playBtn, titleLL, winView, winnerNameTV);
    }
    // Converts the ID of the failed lookup into its resource name, of the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
