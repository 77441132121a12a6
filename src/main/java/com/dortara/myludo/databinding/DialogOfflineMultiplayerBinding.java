/*
 * Turns the offline multiplayer dialog layout into an object with one final field per required
 * view. `inflate` creates the view tree and delegates to `bind`. `bind` checks seven child ids
 * under a `RelativeLayout` root, stops at the first one absent, and builds the binding only when
 * all are found.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

/**
 * Fields are filled once by the constructor and never change. Going through `bind` is what
 * guarantees that none of them is null.
 */
public final class DialogOfflineMultiplayerBinding implements ViewBinding {
  /**
   * The layout's root, taken from the argument to `bind` by a cast rather than by id lookup.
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

  @NonNull
  public final TextView threePlayersTV;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final TextView twoPlayersTV;

  public DialogOfflineMultiplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout base, @NonNull ImageView closeGameMode, @NonNull ImageView exchangeBtn,
      @NonNull TextView fourPlayersTV, @NonNull TextView threePlayersTV,
      @NonNull LinearLayout titleLL, @NonNull TextView twoPlayersTV) {
    this.rootView = rootView;
    this.base = base;
    this.closeGameMode = closeGameMode;
    this.exchangeBtn = exchangeBtn;
    this.fourPlayersTV = fourPlayersTV;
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
  public static DialogOfflineMultiplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's own layout attributes have no params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineMultiplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that the returned view is the layout root rather than
    // the parent. The parent still supplies layout params, and adding happens below.
    View root = inflater.inflate(R.layout.dialog_offline_multiplayer, parent, false);
    // `parent` must be non-null when attaching, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineMultiplayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, carrying the id of
    // that lookup.
    missingId: {
      // Only the first gap is reported: with `fourPlayersTV` and `twoPlayersTV` both absent, the
      // message names `fourPlayersTV`, because that lookup runs earlier.
      id = R.id.base;
      // A match of the wrong widget class throws a `ClassCastException` here and never reaches the
      // missing-id message.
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

      // The root is cast only after all seven lookups pass, so a root that is not a
      // `RelativeLayout` fails with a `ClassCastException` at this point.
      return new DialogOfflineMultiplayerBinding((RelativeLayout) rootView, base, closeGameMode,
          exchangeBtn, fourPlayersTV, threePlayersTV, titleLL, twoPlayersTV);
    }
    // id still holds the failed lookup, giving a name such as
    // "com.dortara.myludo:id/exchangeBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
