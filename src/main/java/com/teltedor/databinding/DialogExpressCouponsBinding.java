/*
 * Binds the dialog_express_coupons layout: two close image views, a coupon list of type
 * MaxHeightRecyclerView and a tip text. inflate creates the tree and delegates to bind. bind
 * fetches the four children by id in order and either returns a filled instance or throws a
 * NullPointerException naming the first id not found.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;
import com.teltedor.widget.MaxHeightRecyclerView;

public final class DialogExpressCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnClose and ivClose are both ImageViews found by separate ids. bind requires both, so a
   * layout with only one of them fails to bind.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaxHeightRecyclerView rvCoupons;

  @NonNull
  public final TextView tvTip;

  private DialogExpressCouponsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivClose, @NonNull MaxHeightRecyclerView rvCoupons,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.rvCoupons = rvCoupons;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching, when asked for, happens through
    // addView.
    View root = inflater.inflate(R.layout.dialog_express_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressCouponsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      // The generic lookup is typed by this assignment, so the view with id rv_coupons must be a
      // MaxHeightRecyclerView or the assignment fails with a ClassCastException.
      MaxHeightRecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogExpressCouponsBinding((LinearLayout) rootView, btnClose, ivClose, rvCoupons,
          tvTip);
    }
    // The name comes from the resource table, so when tv_tip is missing the message reads
    // package:id/tv_tip rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
