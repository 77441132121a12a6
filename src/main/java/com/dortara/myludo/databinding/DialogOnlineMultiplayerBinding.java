/*
 * Binds the online multiplayer dialog layout to typed references for its eight required child
 * views and its `RelativeLayout` root. `inflate` creates the tree from
 * `R.layout.dialog_online_multiplayer` and delegates to `bind`. `bind` looks each id up in a fixed
 * order, returns the binding when all are present, and otherwise throws with the resource name of
 * the first one missing. Views are located but not configured here.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

/**
 * All fields are final and filled by the constructor. Going through `bind` ensures each one is
 * non-null.
 */
public final class DialogOnlineMultiplayerBinding implements ViewBinding {
  /**
   * The layout root itself, obtained by casting the view passed to `bind`.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeGameMode;

  @NonNull
  public final ImageView exchangeBtn;

  @NonNull
  public final TextView fourPlayersTV;

  /**
   * Typed as `EditText`, so a plain `TextView` carrying this id fails with a `ClassCastException`
   * during lookup.
   */
  @NonNull
  public final EditText playerEmailET;

  @NonNull
  public final TextView threePlayersTV;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final TextView twoPlayersTV;

  public DialogOnlineMultiplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout base, @NonNull ImageView closeGameMode, @NonNull ImageView exchangeBtn,
      @NonNull TextView fourPlayersTV, @NonNull EditText playerEmailET,
      @NonNull TextView threePlayersTV, @NonNull LinearLayout titleLL,
      @NonNull TextView twoPlayersTV) {
    this.rootView = rootView;
    this.base = base;
    this.closeGameMode = closeGameMode;
    this.exchangeBtn = exchangeBtn;
    this.fourPlayersTV = fourPlayersTV;
    this.playerEmailET = playerEmailET;
    this.threePlayersTV = threePlayersTV;
    this.titleLL = titleLL;
    this.twoPlayersTV = twoPlayersTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineMultiplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root element's layout attributes are not turned into params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineMultiplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root rather than the parent. The parent is
    // still given so the root receives matching layout params before `addView`.
    View root = inflater.inflate(R.layout.dialog_online_multiplayer, parent, false);
    // When attaching, `parent` must not be null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineMultiplayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Every lookup lives inside this labeled block, and leaving it other than by return means one
    // of them broke out with its id.
    missingId: {
      // The order of lookups decides which id is reported: if `exchangeBtn` and `playerEmailET`
      // are both absent, the message names `exchangeBtn`.
      id = R.id.base;
      // `findViewById` searches the root and its descendants. A match of the wrong class throws
      // here instead of being reported missing.
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeGameMode;
      ImageView closeGameMode = rootView.findViewById(id);
      if (closeGameMode == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      ImageView exchangeBtn = rootView.findViewById(id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.fourPlayersTV;
      TextView fourPlayersTV = rootView.findViewById(id);
      if (fourPlayersTV == null) {
        break missingId;
      }

      id = R.id.playerEmailET;
      EditText playerEmailET = rootView.findViewById(id);
      if (playerEmailET == null) {
        break missingId;
      }

      id = R.id.threePlayersTV;
      TextView threePlayersTV = rootView.findViewById(id);
      if (threePlayersTV == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.twoPlayersTV;
      TextView twoPlayersTV = rootView.findViewById(id);
      if (twoPlayersTV == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of another class fails
      // here with a `ClassCastException`.
      return new DialogOnlineMultiplayerBinding((RelativeLayout) rootView, base, closeGameMode,
          exchangeBtn, fourPlayersTV, playerEmailET, threePlayersTV, titleLL, twoPlayersTV);
    }
    // Reports the id that failed, for example "com.dortara.myludo:id/playerEmailET".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
