/*
 * Binds the fragment_invoice_trip layout, whose root is a FrameLayout holding a single
 * RecyclerView. inflate creates the layout and bind looks up the list. If rv_orders is absent,
 * bind throws a NullPointerException with the resource name of that ID.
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

public final class FragmentInvoiceTripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOrders;

  /**
   * The root is kept as a FrameLayout, so getRoot can return that exact type.
   */
  private FragmentInvoiceTripBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvOrders) {
    this.rootView = rootView;
    this.rvOrders = rvOrders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check that follows, so the inflater is always told not to attach.
    View root = inflater.inflate(R.layout.fragment_invoice_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout here, not the LinearLayout that the invoice
      // order layout uses. A root of another type fails this cast.
      return new FragmentInvoiceTripBinding((FrameLayout) rootView, rvOrders);
    }
    // The resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
