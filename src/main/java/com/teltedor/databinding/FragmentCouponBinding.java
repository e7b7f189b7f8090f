/*
 * Inflates or wraps the fragment_coupon layout, rooted at a LinearLayout, and resolves one
 * required RecyclerView. Both inflate overloads pass the inflated root to bind. bind builds the
 * holder only when the lookup succeeds and otherwise throws a NullPointerException naming the
 * missing ID.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoupons;

  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCoupons) {
    this.rootView = rootView;
    this.rvCoupons = rvCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind needs. When attachToParent is
    // true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // A break skips the return and falls through to the error path. Here the only way there is a
    // null rv_coupons.
    missingId: {
      id = R.id.rv_coupons;
      RecyclerView rvCoupons = rootView.findViewById(id);
      if (rvCoupons == null) {
        break missingId;
      }

      return new FragmentCouponBinding((LinearLayout) rootView, rvCoupons);
    }
    // Reached only through the break, so id is still R.id.rv_coupons. getResourceName turns it
    // into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
