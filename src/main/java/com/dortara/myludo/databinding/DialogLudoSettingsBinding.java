/*
 * Binds the settings dialog layout to typed view references. `inflate` builds the view tree from
 * `R.layout.dialog_ludo_settings` and hands its root to `bind`. `bind` looks up twelve child views
 * by id and either constructs the binding or throws, naming the first id it could not find. The
 * object keeps no state beyond these final references, and nothing here sets listeners or values
 * on the views.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

/**
 * Each field points at a view inside the tree under `rootView`. Instances built through `bind`
 * have every one of them present, while the public constructor stores whatever it is given without
 * any check.
 */
public final class DialogLudoSettingsBinding implements ViewBinding {
  /**
   * The layout's root element itself: it is not found by id but cast from the view passed to
   * `bind`.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeSetting;

  @NonNull
  public final Button logOutButton;

  @NonNull
  public final Spinner selectLanguage;

  @NonNull
  public final ImageView settingMusic;

  @NonNull
  public final ImageView settingNoti;

  @NonNull
  public final Button settingRateUs;

  @NonNull
  public final ImageView settingSound;

  @NonNull
  public final Button settingSupport;

  @NonNull
  public final ImageView settingVibration;

  /**
   * Filled from the resource id `share_btn`, whose spelling differs from the field name.
   */
  @NonNull
  public final Button shareBtn;

  @NonNull
  public final LinearLayout titleLL;

  public DialogLudoSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout base,
      @NonNull ImageView closeSetting, @NonNull Button logOutButton,
      @NonNull Spinner selectLanguage, @NonNull ImageView settingMusic,
      @NonNull ImageView settingNoti, @NonNull Button settingRateUs, @NonNull ImageView settingSound,
      @NonNull Button settingSupport, @NonNull ImageView settingVibration,
      @NonNull Button shareBtn, @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.base = base;
    this.closeSetting = closeSetting;
    this.logOutButton = logOutButton;
    this.selectLanguage = selectLanguage;
    this.settingMusic = settingMusic;
    this.settingNoti = settingNoti;
    this.settingRateUs = settingRateUs;
    this.settingSound = settingSound;
    this.settingSupport = settingSupport;
    this.settingVibration = settingVibration;
    this.shareBtn = shareBtn;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object that was inflated or passed to `bind`.
    return rootView;
  }

  @NonNull
  public static DialogLudoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root
    // element's own layout attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLudoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because `inflate` would otherwise
    // return the parent instead of the layout root. The parent is still passed so the root gets
    // layout params for that container.
    View root = inflater.inflate(R.layout.dialog_ludo_settings, parent, false);
    // A true `attachToParent` needs a non-null parent, since `addView` is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLudoSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // All lookups sit inside this labeled block. Success returns from inside it, so the code after
    // the block is reached only through a break.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. If both
      // `closeSetting` and `titleLL` are absent, the message names `closeSetting`.
      id = R.id.base;
      // `findViewById` searches `rootView` and its descendants. A view with this id but of another
      // class fails with a `ClassCastException` at this assignment instead of being reported as
      // missing.
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeSetting;
      ImageView closeSetting = rootView.findViewById(id);
      if (closeSetting == null) {
        break missingId;
      }

      id = R.id.logOutButton;
      Button logOutButton = rootView.findViewById(id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.selectLanguage;
      Spinner selectLanguage = rootView.findViewById(id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.settingMusic;
      ImageView settingMusic = rootView.findViewById(id);
      if (settingMusic == null) {
        break missingId;
      }

      id = R.id.settingNoti;
      ImageView settingNoti = rootView.findViewById(id);
      if (settingNoti == null) {
        break missingId;
      }

      id = R.id.settingRateUs;
      Button settingRateUs = rootView.findViewById(id);
      if (settingRateUs == null) {
        break missingId;
      }

      id = R.id.settingSound;
      ImageView settingSound = rootView.findViewById(id);
      if (settingSound == null) {
        break missingId;
      }

      id = R.id.settingSupport;
      Button settingSupport = rootView.findViewById(id);
      if (settingSupport == null) {
        break missingId;
      }

      id = R.id.settingVibration;
      ImageView settingVibration = rootView.findViewById(id);
      if (settingVibration == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // `ConstraintLayout` surfaces as a `ClassCastException`, not as a missing-view message.
      return new DialogLudoSettingsBinding((ConstraintLayout) rootView, base, closeSetting,
          logOutButton, selectLanguage, settingMusic, settingNoti, settingRateUs, settingSound,
          settingSupport, settingVibration, shareBtn, titleLL);
    }
    // The name has the form package:type/entry, for example "com.dortara.myludo:id/base" when
    // base is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the `@NonNull` promise on `bind`: a caller never receives null or a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
