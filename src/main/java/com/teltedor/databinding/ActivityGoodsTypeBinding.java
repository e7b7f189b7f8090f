/*
 * Binds the goods-type layout: a LinearLayout root with a confirm Button, the shared toolbar, a
 * RadioGroup, two RadioButtons and the RecyclerView rvTypes. bind finds all six in order, binds
 * the toolbar as its own binding, and returns an instance only if none is missing; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.teltedor.R;

public final class ActivityGoodsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  /**
   * rbBig and rbSmall are found by their own ids, independently of rgSize, so each is reachable
   * directly from this binding.
   */
  @NonNull
  public final RadioButton rbBig;

  @NonNull
  public final RadioButton rbSmall;

  @NonNull
  public final RadioGroup rgSize;

  @NonNull
  public final RecyclerView rvTypes;

  private ActivityGoodsTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull BaseToolbarBinding layoutToolbar, @NonNull RadioButton rbBig, @NonNull RadioButton rbSmall, @NonNull RadioGroup rgSize, @NonNull RecyclerView rvTypes) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutToolbar = layoutToolbar;
    this.rbBig = rbBig;
    this.rbSmall = rbSmall;
    this.rgSize = rgSize;
    this.rvTypes = rvTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at this point; attachment, if requested, is the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goods_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsTypeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup leave by one break to a single throw, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rb_big;
      RadioButton rbBig = ViewBindings.findChildViewById(rootView, id);
      if (rbBig == null) {
        break missingId;
      }

      id = R.id.rb_small;
      RadioButton rbSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbSmall == null) {
        break missingId;
      }

      id = R.id.rg_size;
      // Looked up after both radio buttons, so a layout lacking rb_small and rg_size reports
      // rb_small.
      RadioGroup rgSize = ViewBindings.findChildViewById(rootView, id);
      if (rgSize == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      // Arguments follow field order; the cast requires the root to be a LinearLayout.
      return new ActivityGoodsTypeBinding((LinearLayout) rootView, btnConfirm, binding_layoutToolbar, rbBig, rbSmall, rgSize, rvTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
