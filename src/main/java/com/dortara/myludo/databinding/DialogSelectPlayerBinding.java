/*
 * Gives typed access to the views of the dialog_select_player layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves seven required child views: a close
 * image, a play button, three radio buttons and the radio group player24. The object only stores
 * these references; checking or changing the radio selection is left to the caller.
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
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

public final class DialogSelectPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeSelectPlayer;

  @NonNull
  public final Button play;

  @NonNull
  public final RadioButton player2;

  /**
   * The group is a separate view from the three buttons. The binding does not record which button
   * belongs to it.
   */
  @NonNull
  public final RadioGroup player24;

  @NonNull
  public final RadioButton player3;

  @NonNull
  public final RadioButton player4;

  public DialogSelectPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeSelectPlayer, @NonNull Button play, @NonNull RadioButton player2,
      @NonNull RadioGroup player24, @NonNull RadioButton player3, @NonNull RadioButton player4) {
    this.rootView = rootView;
    this.base = base;
    this.closeSelectPlayer = closeSelectPlayer;
    this.play = play;
    this.player2 = player2;
    this.player24 = player24;
    this.player3 = player3;
    this.player4 = player4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout parameters. It must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_select_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPlayerBinding bind(@NonNull View rootView) {
    int id;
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

      // player24 is searched between player2 and player3. This order does not change success, but
      // it decides which ID is reported. For example, if both player3 and player4 are absent, only
      // player3 is named.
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

      // Reached only when all seven lookups returned non-null. The root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new DialogSelectPlayerBinding((ConstraintLayout) rootView, base, closeSelectPlayer,
          play, player2, player24, player3, player4);
    }
    // Any null lookup lands here and becomes a NullPointerException carrying the resource name of
    // the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
