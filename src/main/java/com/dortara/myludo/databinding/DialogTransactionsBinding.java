/*
 * Inflates the dialog_transactions layout and holds direct references to its ConstraintLayout root
 * and three required children, so callers reach them without repeated lookups. The one-argument
 * inflate delegates to the three-argument form, which inflates the root, optionally attaches it,
 * then hands it to bind. bind finds each child by ID, throws if any is absent, and only then calls
 * the constructor. All fields are final and set once, so an instance never changes after bind
 * returns.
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

public final class DialogTransactionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout base;

  @NonNull
  public final ImageView closeTransaction;

  @NonNull
  public final RecyclerView transactionsResView;

  public DialogTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout base, @NonNull ImageView closeTransaction,
      @NonNull RecyclerView transactionsResView) {
    this.rootView = rootView;
    this.base = base;
    this.closeTransaction = closeTransaction;
    this.transactionsResView = transactionsResView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while still returning the layout's own root rather than the parent, which is what
    // bind needs as its argument.
    View root = inflater.inflate(R.layout.dialog_transactions, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; a null parent
      // fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      LinearLayout base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.closeTransaction;
      ImageView closeTransaction = rootView.findViewById(id);
      if (closeTransaction == null) {
        break missingId;
      }

      id = R.id.transactionsResView;
      RecyclerView transactionsResView = rootView.findViewById(id);
      if (transactionsResView == null) {
        break missingId;
      }

      return new DialogTransactionsBinding((ConstraintLayout) rootView, base, closeTransaction,
          transactionsResView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
