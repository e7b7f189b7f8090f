/*
 * Binds the fragment_main_express layout, whose root is a ConstraintLayout, to typed fields for
 * its start and end buttons, tip area, banner list and four text views. An instance is created
 * through inflate or directly through bind. bind looks up seven children by id in order and fails
 * with a NullPointerException naming the first one absent. layoutPlace is not looked up: bind
 * takes it from the root, so it and getRoot refer to the same view. All references are final once
 * the private constructor has run.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class FragmentMainExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEnd;

  @NonNull
  public final LinearLayout btnStart;

  /**
   * Same object as rootView, so changes made through layoutPlace apply to the whole fragment root.
   */
  @NonNull
  public final ConstraintLayout layoutPlace;

  @NonNull
  public final RelativeLayout layoutTip;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvStart;

  /**
   * bind passes the same view as both rootView and layoutPlace.
   */
  private FragmentMainExpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEnd, @NonNull LinearLayout btnStart,
      @NonNull ConstraintLayout layoutPlace, @NonNull RelativeLayout layoutTip,
      @NonNull RecyclerView rvBanner, @NonNull TextView tvEnd, @NonNull TextView tvHomeName,
      @NonNull TextView tvOperation, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.layoutPlace = layoutPlace;
    this.layoutTip = layoutTip;
    this.rvBanner = rvBanner;
    this.tvEnd = tvEnd;
    this.tvHomeName = tvHomeName;
    this.tvOperation = tvOperation;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than the
    // parent. The addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_main_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainExpressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_end;
      LinearLayout btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root is cast directly. A root that is not a
      // ConstraintLayout fails with a ClassCastException at this point, before the later ids are
      // checked.
      ConstraintLayout layoutPlace = (ConstraintLayout) rootView;

      // If btn_start is found but layout_tip is not, the error names layout_tip; the root cast
      // above has already passed by then.
      id = R.id.layout_tip;
      RelativeLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new FragmentMainExpressBinding((ConstraintLayout) rootView, btnEnd, btnStart,
          layoutPlace, layoutTip, rvBanner, tvEnd, tvHomeName, tvOperation, tvStart);
    }
    // id holds whichever lookup failed, e.g. R.id.tv_operation, and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
