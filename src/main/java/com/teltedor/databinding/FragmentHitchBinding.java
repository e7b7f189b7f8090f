/*
 * Binds the fragment_hitch layout to typed fields for a confirm button, two containers, a
 * DiscreteScrollView, a RecyclerView and five TextViews. inflate creates the tree under an
 * optional parent and hands the root to bind, which looks up all ten children in a fixed order.
 * The first absent one stops the search and is named in a NullPointerException. The private
 * constructor stores them only when all are found, so a returned binding never holds null fields.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import com.teltedor.R;

public final class FragmentHitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout rlHotContainer;

  /**
   * Typed as LinearLayout, matching the class used for rl_options_container in bind.
   */
  @NonNull
  public final LinearLayout rlOptionsContainer;

  /**
   * A DiscreteScrollView from the discretescrollview library, stored as a plain field with no
   * setup here.
   */
  @NonNull
  public final DiscreteScrollView rvCar;

  @NonNull
  public final RecyclerView rvHotcity;

  @NonNull
  public final TextView tvEndAdd;

  @NonNull
  public final TextView tvStartAdd;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  private FragmentHitchBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull RelativeLayout rlHotContainer, @NonNull LinearLayout rlOptionsContainer, @NonNull DiscreteScrollView rvCar, @NonNull RecyclerView rvHotcity, @NonNull TextView tvEndAdd, @NonNull TextView tvStartAdd, @NonNull TextView tvNum, @NonNull TextView tvRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlHotContainer = rlHotContainer;
    this.rlOptionsContainer = rlOptionsContainer;
    this.rvCar = rvCar;
    this.rvHotcity = rvHotcity;
    this.tvEndAdd = tvEndAdd;
    this.tvStartAdd = tvStartAdd;
    this.tvNum = tvNum;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself; it is attached below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHitchBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks below decides which id appears in the error when more than one view
    // is missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rl_hot_container;
      RelativeLayout rlHotContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHotContainer == null) {
        break missingId;
      }

      id = R.id.rl_options_container;
      LinearLayout rlOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionsContainer == null) {
        break missingId;
      }

      id = R.id.rv_car;
      DiscreteScrollView rvCar = ViewBindings.findChildViewById(rootView, id);
      if (rvCar == null) {
        break missingId;
      }

      id = R.id.rv_hotcity;
      RecyclerView rvHotcity = ViewBindings.findChildViewById(rootView, id);
      if (rvHotcity == null) {
        break missingId;
      }

      // These two ids are camelCase in the resources while the rest use underscores, so renaming
      // either resource means changing the reference here too.
      id = R.id.tvEndAdd;
      TextView tvEndAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAdd == null) {
        break missingId;
      }

      id = R.id.tvStartAdd;
      TextView tvStartAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAdd == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Argument order must match the constructor, with tvEndAdd before tvStartAdd, and the cast
      // requires a LinearLayout root.
      return new FragmentHitchBinding((LinearLayout) rootView, btnConfirm, rlHotContainer, rlOptionsContainer, rvCar, rvHotcity, tvEndAdd, tvStartAdd, tvNum, tvRemark, tvTime);
    }
    // For example, if only tv_remark is missing, the lookups from btn_confirm through tv_num
    // succeed, id ends as R.id.tv_remark, and tv_time is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
