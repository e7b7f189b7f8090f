/*
 * Inflates or wraps the fragment_invoice_history layout, rooted at a FrameLayout, and resolves one
 * required RecyclerView, rv_history. Both inflate overloads route the inflated root through bind.
 * bind returns a holder when that view is found and otherwise throws a NullPointerException
 * carrying the ID's resource name.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class FragmentInvoiceHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  private FragmentInvoiceHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind. If attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_invoice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // A break skips the return. The only way to the error below is a null rv_history, with id
    // still set to its ID.
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      // A root other than FrameLayout throws ClassCastException here, even though rv_history was
      // found.
      return new FragmentInvoiceHistoryBinding((FrameLayout) rootView, rvHistory);
    }
    // getResourceName turns R.id.rv_history into its package:id/rv_history form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
