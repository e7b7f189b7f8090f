/*
 * Binds the fragment_invoice_order layout, a LinearLayout holding a next button, a RecyclerView
 * and a TextView. inflate creates the view tree and hands it to bind. bind resolves the three
 * children in a fixed order and stops at the first one that is missing. Callers reach the root
 * through getRoot and the children through the public final fields.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.teltedor.R;

public final class FragmentInvoiceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvAccumulate;

  /**
   * Takes views that bind has already checked for null, and reads none of their state.
   */
  private FragmentInvoiceOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull RecyclerView rvOrders, @NonNull TextView tvAccumulate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvOrders = rvOrders;
    this.tvAccumulate = tvAccumulate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets this method decide whether to add the root, through
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_invoice_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes id before searching, and a failed search leaves this labelled
    // block, so code after the block runs only on failure.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      // bind only locates the RecyclerView; it sets no adapter and no layout manager on it.
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tv_accumulate;
      TextView tvAccumulate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulate == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new FragmentInvoiceOrderBinding((LinearLayout) rootView, btnNext, rvOrders, tvAccumulate);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
