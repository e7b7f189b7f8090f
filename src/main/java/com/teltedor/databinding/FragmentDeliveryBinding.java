/*
 * Inflates or wraps the fragment_delivery layout, rooted at a FrameLayout, and resolves nineteen
 * required child views into public final fields. Both inflate overloads inflate without attaching,
 * optionally add the result to parent, then hand the root to bind. bind looks each ID up in a
 * fixed order, stops at the first one not found and throws a NullPointerException naming it. It
 * builds the holder only when every lookup succeeds, so no instance ever holds a null field.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Typed as SwitchCompat and bound from R.id.cb_labor. A view of another class under that ID
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final SwitchCompat cbLabor;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final RelativeLayout rlOptionsContainer;

  /**
   * Typed as MagicIndicator and bound from R.id.tab_layout. findViewById casts to the assigned
   * type, so any other view class under that ID throws ClassCastException in bind, not a null.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEndAdd;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartAdd;

  @NonNull
  public final TextView tvStartCity;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * parameters follow field order, and the call in bind must pass them in that same order.
   */
  private FragmentDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull AppCompatButton btnConfirm,
      @NonNull SwitchCompat cbLabor, @NonNull View divider1, @NonNull View divider3,
      @NonNull ImageView ivCar, @NonNull LinearLayout llMaterial,
      @NonNull RelativeLayout rlOptionsContainer, @NonNull MagicIndicator tabLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvCoupon,
      @NonNull TextView tvEndAdd, @NonNull TextView tvMaterial, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvStartAdd, @NonNull TextView tvStartCity,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnConfirm = btnConfirm;
    this.cbLabor = cbLabor;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.ivCar = ivCar;
    this.llMaterial = llMaterial;
    this.rlOptionsContainer = rlOptionsContainer;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCoupon = tvCoupon;
    this.tvEndAdd = tvEndAdd;
    this.tvMaterial = tvMaterial;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStartAdd = tvStartAdd;
    this.tvStartCity = tvStartCity;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of parent. That root is what bind casts
    // and searches; parent is used only for layout params here.
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // Any break skips the return and lands on the error path. For example, if btn_confirm is
    // absent, address_container has already been found, id equals R.id.btn_confirm at the break,
    // and the lookups from cb_labor onward never run.
    missingId: {
      id = R.id.address_container;
      LinearLayout addressContainer = rootView.findViewById(id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_labor;
      SwitchCompat cbLabor = rootView.findViewById(id);
      if (cbLabor == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ll_material;
      LinearLayout llMaterial = rootView.findViewById(id);
      if (llMaterial == null) {
        break missingId;
      }

      id = R.id.rl_options_container;
      RelativeLayout rlOptionsContainer = rootView.findViewById(id);
      if (rlOptionsContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      // This ID and tvStartAdd, tvStartCity and tvTime below are camelCase in the layout, so their
      // R.id names keep that form, unlike the snake_case IDs above.
      id = R.id.tvEndAdd;
      TextView tvEndAdd = rootView.findViewById(id);
      if (tvEndAdd == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = rootView.findViewById(id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStartAdd;
      TextView tvStartAdd = rootView.findViewById(id);
      if (tvStartAdd == null) {
        break missingId;
      }

      id = R.id.tvStartCity;
      TextView tvStartCity = rootView.findViewById(id);
      if (tvStartCity == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException here, even after all child lookups have passed.
      return new FragmentDeliveryBinding((FrameLayout) rootView, addressContainer, btnConfirm,
          cbLabor, divider1, divider3, ivCar, llMaterial, rlOptionsContainer, tabLayout, tv1, tv2,
          tvCoupon, tvEndAdd, tvMaterial, tvName, tvPrice, tvStartAdd, tvStartCity, tvTime);
    }
    // id holds the ID that failed. For example, if tv_price is absent, the message ends with the
    // package:id/tv_price resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
