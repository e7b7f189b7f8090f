/*
 * Binds the fragment_fund layout, a FrameLayout root containing a RecyclerView, to a typed rvFunds
 * field. inflate builds the tree and passes it to bind, which requires rv_funds to be present.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.teltedor.R;

public final class FragmentFundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFunds;

  private FragmentFundBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFunds) {
    this.rootView = rootView;
    this.rvFunds = rvFunds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must then add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_funds;
      // The RecyclerView must sit below rootView; a root that itself had the id rv_funds would not
      // count.
      RecyclerView rvFunds = ViewBindings.findChildViewById(rootView, id);
      if (rvFunds == null) {
        break missingId;
      }

      return new FragmentFundBinding((FrameLayout) rootView, rvFunds);
    }
    // Reached only when rv_funds is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
