/*
 * Gives typed access to the views of the dialog_send_gems layout. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves eight child views, two of them EditText
 * fields, and builds the object only when all are present. The object holds view references, not
 * values. Text in gemBalanceTV, gemCountET or playerEmailET is read or written through these
 * fields at the time the caller uses them.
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

public final class DialogSendGemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backSendGems;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeSendGems;

  @NonNull
  public final TextView gemBalanceTV;

  /**
   * A reference to the input field, not its contents. Reading its text later returns whatever has
   * been typed by then.
   */
  @NonNull
  public final EditText gemCountET;

  @NonNull
  public final EditText playerEmailET;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final LinearLayout titleLL;

  /**
   * Assigns each reference unchanged. Only bind enforces that none is null.
   */
  public DialogSendGemsBinding(@NonNull ConstraintLayout rootView, @NonNull Button backSendGems,
      @NonNull LinearLayout base, @NonNull ImageView closeSendGems, @NonNull TextView gemBalanceTV,
      @NonNull EditText gemCountET, @NonNull EditText playerEmailET, @NonNull Button sendBtn,
      @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.backSendGems = backSendGems;
    this.base = base;
    this.closeSendGems = closeSendGems;
    this.gemBalanceTV = gemBalanceTV;
    this.gemCountET = gemCountET;
    this.playerEmailET = playerEmailET;
    this.sendBtn = sendBtn;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. It is added to parent only when attachToParent is
    // true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_send_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGemsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. The end of the block is reached only when all
    // eight views exist.
    missingId: {
      id = R.id.backSendGems;
      Button backSendGems = rootView.findViewById(id);
      if (backSendGems == null) {
        break missingId;
      }

      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeSendGems;
      ImageView closeSendGems = rootView.findViewById(id);
      if (closeSendGems == null) {
        break missingId;
      }

      id = R.id.gemBalanceTV;
      TextView gemBalanceTV = rootView.findViewById(id);
      if (gemBalanceTV == null) {
        break missingId;
      }

      id = R.id.gemCountET;
      // The target type is inferred from the variable. A view with this ID that is not an EditText
      // throws ClassCastException rather than counting as missing.
      EditText gemCountET = rootView.findViewById(id);
      if (gemCountET == null) {
        break missingId;
      }

      id = R.id.playerEmailET;
      EditText playerEmailET = rootView.findViewById(id);
      if (playerEmailET == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, otherwise this cast throws.
      return new DialogSendGemsBinding((ConstraintLayout) rootView, backSendGems, base,
          closeSendGems, gemBalanceTV, gemCountET, playerEmailET, sendBtn, titleLL);
    }
    // id still holds the failed ID. For example, a missing sendBtn yields a message ending in
    // package:id/sendBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
