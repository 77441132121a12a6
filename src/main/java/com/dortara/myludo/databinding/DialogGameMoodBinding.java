/*
 * Binds the game mood dialog layout to typed fields. These are a base container, a close image, a
 * RecyclerView, a play button, the RadioGroup player24, the RadioButtons player2, player3 and
 * player4, and the selectTable LinearLayout. inflate builds the tree and passes it to bind. bind
 * checks nine IDs in a fixed order and either returns a binding holding all of them or throws
 * naming the first one absent.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogGameMoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeSelectPlayer;

  @NonNull
  public final RecyclerView coinRecyclerView;

  @NonNull
  public final Button play;

  @NonNull
  public final RadioButton player2;

  /**
   * The group and its buttons are separate fields, each resolved by its own ID in bind, so none of
   * them is reached through another.
   */
  @NonNull
  public final RadioGroup player24;

  @NonNull
  public final RadioButton player3;

  @NonNull
  public final RadioButton player4;

  @NonNull
  public final LinearLayout selectTable;

  public DialogGameMoodBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeSelectPlayer, @NonNull RecyclerView coinRecyclerView,
      @NonNull Button play, @NonNull RadioButton player2, @NonNull RadioGroup player24,
      @NonNull RadioButton player3, @NonNull RadioButton player4,
      @NonNull LinearLayout selectTable) {
    this.rootView = rootView;
    this.base = base;
    this.closeSelectPlayer = closeSelectPlayer;
    this.coinRecyclerView = coinRecyclerView;
    this.play = play;
    this.player2 = player2;
    this.player24 = player24;
    this.player3 = player3;
    this.player4 = player4;
    this.selectTable = selectTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag plus a later addView gives the root parent-derived layout params while still
    // returning the inflated view, not parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_game_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameMoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if play and player4 are both missing, base,
    // closeSelectPlayer and coinRecyclerView are found, then id becomes the play ID and the block
    // exits, so the message names play and later views are never searched.
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeSelectPlayer;
      ImageView closeSelectPlayer = rootView.findViewById(id);
      if (closeSelectPlayer == null) {
        break missingId;
      }

      id = R.id.coinRecyclerView;
      RecyclerView coinRecyclerView = rootView.findViewById(id);
      if (coinRecyclerView == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player2;
      RadioButton player2 = rootView.findViewById(id);
      if (player2 == null) {
        break missingId;
      }

      id = R.id.player24;
      RadioGroup player24 = rootView.findViewById(id);
      if (player24 == null) {
        break missingId;
      }

      id = R.id.player3;
      RadioButton player3 = rootView.findViewById(id);
      if (player3 == null) {
        break missingId;
      }

      id = R.id.player4;
      RadioButton player4 = rootView.findViewById(id);
      if (player4 == null) {
        break missingId;
      }

      // This lookup uses the ID select_table while the field is named selectTable; every other
      // field in this class matches its ID name exactly.
      id = R.id.select_table;
      LinearLayout selectTable = rootView.findViewById(id);
      if (selectTable == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root element is another type
      // throws ClassCastException here even when all nine children exist.
      return new DialogGameMoodBinding((ConstraintLayout) rootView, base, closeSelectPlayer,
          coinRecyclerView, play, player2, player24, player3, player4, selectTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
