/*
 * Wraps the picker_coupons layout, exposing its LinearLayout root and one RecyclerView. inflate
 * builds the tree and calls bind. bind requires the RecyclerView to be present and throws with its
 * resource name otherwise.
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

public final class PickerCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; it is found by the id rv_coupons.
   */
  @NonNull
  public final RecyclerView rvCoupons;

  private PickerCouponsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCoupons) {
    this.rootView = rootView;
    this.rvCoupons = rvCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent affects only layout params unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picker_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_coupons;
      // Searches the root and its descendants; null means the layout lacks rv_coupons.
      RecyclerView rvCoupons = rootView.findViewById(id);
      if (rvCoupons == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PickerCouponsBinding((LinearLayout) rootView, rvCoupons);
    }
    // Only one lookup exists, so a missing view always produces a message naming rv_coupons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
