/*
 * Binds the private table dialog layout to typed references for fifteen required child views under
 * a `ConstraintLayout` root. `inflate` builds the tree from `R.layout.dialog_private_table` and
 * passes the root to `bind`. `bind` looks up each id in turn and stops at the first absent one,
 * throwing with that id's resource name. Only when every lookup succeeds does it construct the
 * binding. The class holds no state but these final references: no adapter, listener or text is
 * set on any view here.
 */
package com.dortara.myludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortara.myludo.R;

/**
 * Fields are set once by the constructor. `bind` is the path that checks each one exists before
 * construction, while direct construction stores its arguments unchecked.
 */
public final class DialogPrivateTableBinding implements ViewBinding {
  /**
   * The layout root, obtained by casting the view passed to `bind` rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backFromCreate;

  @NonNull
  public final Button backFromJoin;

  @NonNull
  public final ImageView closePrivateTable;

  /**
   * Only located here. The `RecyclerView` gets no adapter or layout manager from this class, so
   * whoever uses the binding must attach them.
   */
  @NonNull
  public final RecyclerView coinRecyclerView;

  @NonNull
  public final Button createNewBtn;

  @NonNull
  public final LinearLayout createTable;

  @NonNull
  public final Button createTableButton;

  @NonNull
  public final Button joinTable;

  @NonNull
  public final LinearLayout joinWithCode;

  @NonNull
  public final ImageView privateBoardLogo;

  @NonNull
  public final LinearLayout privateTableBase;

  @NonNull
  public final LinearLayout selectEntryFee;

  @NonNull
  public final Button tableIDConfirm;

  /**
   * Typed as `EditText`; a plain `TextView` under this id would throw a `ClassCastException` at
   * lookup time.
   */
  @NonNull
  public final EditText tableIDET;

  @NonNull
  public final LinearLayout titleLL;

  public DialogPrivateTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backFromCreate, @NonNull Button backFromJoin,
      @NonNull ImageView closePrivateTable, @NonNull RecyclerView coinRecyclerView,
      @NonNull Button createNewBtn, @NonNull LinearLayout createTable,
      @NonNull Button createTableButton, @NonNull Button joinTable,
      @NonNull LinearLayout joinWithCode, @NonNull ImageView privateBoardLogo,
      @NonNull LinearLayout privateTableBase, @NonNull LinearLayout selectEntryFee,
      @NonNull Button tableIDConfirm, @NonNull EditText tableIDET, @NonNull LinearLayout titleLL) {
    this.rootView = rootView;
    this.backFromCreate = backFromCreate;
    this.backFromJoin = backFromJoin;
    this.closePrivateTable = closePrivateTable;
    this.coinRecyclerView = coinRecyclerView;
    this.createNewBtn = createNewBtn;
    this.createTable = createTable;
    this.createTableButton = createTableButton;
    this.joinTable = joinTable;
    this.joinWithCode = joinWithCode;
    this.privateBoardLogo = privateBoardLogo;
    this.privateTableBase = privateTableBase;
    this.selectEntryFee = selectEntryFee;
    this.tableIDConfirm = tableIDConfirm;
    this.tableIDET = tableIDET;
    this.titleLL = titleLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was inflated or passed to `bind`.
    return rootView;
  }

  @NonNull
  public static DialogPrivateTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout
    // attributes stay unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so `inflate` returns the layout root instead of the parent. The
    // parent still shapes the root's layout params, and the add happens explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_private_table, parent, false);
    // `attachToParent` true requires a non-null parent, because `addView` is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateTableBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // All fifteen lookups sit inside this labeled block. Success returns from within, so execution
    // after the block always follows a break with `id` set to the failing lookup.
    missingId: {
      // Lookups stop at the first null, so with several views missing only the earliest is
      // reported. A layout lacking both `backFromJoin` and `tableIDET` names `backFromJoin`.
      id = R.id.backFromCreate;
      // `findViewById` searches `rootView` and all its descendants. A view with a matching id but
      // a different class throws a `ClassCastException` here and is never reported as missing.
      Button backFromCreate = rootView.findViewById(id);
      if (backFromCreate == null) {
        break missingId;
      }

      id = R.id.backFromJoin;
      Button backFromJoin = rootView.findViewById(id);
      if (backFromJoin == null) {
        break missingId;
      }

      id = R.id.closePrivateTable;
      ImageView closePrivateTable = rootView.findViewById(id);
      if (closePrivateTable == null) {
        break missingId;
      }

      id = R.id.coinRecyclerView;
      RecyclerView coinRecyclerView = rootView.findViewById(id);
      if (coinRecyclerView == null) {
        break missingId;
      }

      id = R.id.createNewBtn;
      Button createNewBtn = rootView.findViewById(id);
      if (createNewBtn == null) {
        break missingId;
      }

      id = R.id.createTable;
      LinearLayout createTable = rootView.findViewById(id);
      if (createTable == null) {
        break missingId;
      }

      id = R.id.createTableButton;
      Button createTableButton = rootView.findViewById(id);
      if (createTableButton == null) {
        break missingId;
      }

      id = R.id.joinTable;
      Button joinTable = rootView.findViewById(id);
      if (joinTable == null) {
        break missingId;
      }

      id = R.id.joinWithCode;
      LinearLayout joinWithCode = rootView.findViewById(id);
      if (joinWithCode == null) {
        break missingId;
      }

      id = R.id.privateBoardLogo;
      ImageView privateBoardLogo = rootView.findViewById(id);
      if (privateBoardLogo == null) {
        break missingId;
      }

      id = R.id.privateTableBase;
      LinearLayout privateTableBase = rootView.findViewById(id);
      if (privateTableBase == null) {
        break missingId;
      }

      id = R.id.selectEntryFee;
      LinearLayout selectEntryFee = rootView.findViewById(id);
      if (selectEntryFee == null) {
        break missingId;
      }

      id = R.id.tableIDConfirm;
      Button tableIDConfirm = rootView.findViewById(id);
      if (tableIDConfirm == null) {
        break missingId;
      }

      id = R.id.tableIDET;
      EditText tableIDET = rootView.findViewById(id);
      if (tableIDET == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = rootView.findViewById(id);
      if (titleLL == null) {
        break missingId;
      }

      // The cast to `ConstraintLayout` happens only after every lookup passes, so a root of
      // another class fails here with a `ClassCastException`, not with the missing-view message.
      return new DialogPrivateTableBinding((ConstraintLayout) rootView, backFromCreate,
          backFromJoin, closePrivateTable, coinRecyclerView, createNewBtn, createTable,
          createTableButton, joinTable, joinWithCode, privateBoardLogo, privateTableBase,
          selectEntryFee, tableIDConfirm, tableIDET, titleLL);
    }
    // id holds the lookup that failed, so a layout without tableIDET reports
    // "com.dortara.myludo:id/tableIDET".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the `@NonNull` promise of `bind`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
