/*
 * Exposes the goods-order layout to its screen: three Buttons, two LinearLayout groups, the shared
 * toolbar and nine TextViews. bind resolves all fifteen children one after another in a fixed
 * order, binds the toolbar view as a nested BaseToolbarBinding, and builds the binding only once
 * every one is present. Either inflate overload reaches bind, so a usable instance always has all
 * its fields set, and a layout lacking any id fails at creation instead of at first use.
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

import com.teltedor.R;

public final class ActivityGoodsOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout layoutOtherConfig;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndContact;

  @NonNull
  public final TextView tvFuturePrices;

  @NonNull
  public final TextView tvGoodsTime;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartContact;

  /**
   * Private, so callers cannot pass in views that were never checked; only bind calls it, with
   * arguments in field order.
   */
  private ActivityGoodsOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnd, @NonNull Button btnNext, @NonNull Button btnStart, @NonNull LinearLayout layoutOtherConfig, @NonNull BaseToolbarBinding layoutToolbar, @NonNull LinearLayout llCoupon, @NonNull TextView tvCoupon, @NonNull TextView tvEnd, @NonNull TextView tvEndContact, @NonNull TextView tvFuturePrices, @NonNull TextView tvGoodsTime, @NonNull TextView tvGoodsType, @NonNull TextView tvRemark, @NonNull TextView tvStart, @NonNull TextView tvStartContact) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnNext = btnNext;
    this.btnStart = btnStart;
    this.layoutOtherConfig = layoutOtherConfig;
    this.layoutToolbar = layoutToolbar;
    this.llCoupon = llCoupon;
    this.tvCoupon = tvCoupon;
    this.tvEnd = tvEnd;
    this.tvEndContact = tvEndContact;
    this.tvFuturePrices = tvFuturePrices;
    this.tvGoodsTime = tvGoodsTime;
    this.tvGoodsType = tvGoodsType;
    this.tvRemark = tvRemark;
    this.tvStart = tvStart;
    this.tvStartContact = tvStartContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers need no cast to use layout methods
    // on the root.
    return rootView;
  }

  @NonNull
  public static ActivityGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true; parent still decides the
    // root's layout parameters, and addView then attaches it once.
    View root = inflater.inflate(R.layout.activity_goods_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, sorted by id name, so when several views are missing the error
    // names the first in that order; for example, a layout without both tv_remark and btn_next
    // reports btn_next.
    missingId: {
      id = R.id.btn_end;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layout_other_config;
      LinearLayout layoutOtherConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherConfig == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar view is found, so a toolbar missing its own
      // children throws from there before ll_coupon and the later views are checked.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_contact;
      TextView tvEndContact = ViewBindings.findChildViewById(rootView, id);
      if (tvEndContact == null) {
        break missingId;
      }

      id = R.id.tv_future_prices;
      TextView tvFuturePrices = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturePrices == null) {
        break missingId;
      }

      id = R.id.tv_goods_time;
      TextView tvGoodsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_contact;
      TextView tvStartContact = ViewBindings.findChildViewById(rootView, id);
      if (tvStartContact == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the constructor receives only non-null
      // views; the cast assumes the root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityGoodsOrderBinding((LinearLayout) rootView, btnEnd, btnNext, btnStart, layoutOtherConfig, binding_layoutToolbar, llCoupon, tvCoupon, tvEnd, tvEndContact, tvFuturePrices, tvGoodsTime, tvGoodsType, tvRemark, tvStart, tvStartContact);
    }
    // Only reached through a break, with id still set to the view that was not found;
    // getResourceName turns it into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
