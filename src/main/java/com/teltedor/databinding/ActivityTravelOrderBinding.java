/*
 * Gives typed access to the views of the activity_travel_order layout: a toolbar sub-binding, a
 * SmartRefreshLayout, two RecyclerViews and two TextViews. Both inflate overloads create the view
 * tree and pass it to bind, which is also the entry point for a root inflated elsewhere. bind
 * looks up each child by id in declaration order and builds the object only when all six are
 * present. Otherwise it throws a NullPointerException naming the first absent id. The fields never
 * change after construction.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTravelOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFinishedOrders;

  @NonNull
  public final RecyclerView rvUnfinishedOrders;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvUnfinished;

  private ActivityTravelOrderBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFinishedOrders, @NonNull RecyclerView rvUnfinishedOrders,
      @NonNull TextView tvFinished, @NonNull TextView tvUnfinished) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.refreshLayout = refreshLayout;
    this.rvFinishedOrders = rvFinishedOrders;
    this.rvUnfinishedOrders = rvUnfinishedOrders;
    this.tvFinished = tvFinished;
    this.tvUnfinished = tvUnfinished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the inflated root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the parent, if given, only shapes layout
    // parameters. The explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_travel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_finished_orders;
      RecyclerView rvFinishedOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvFinishedOrders == null) {
        break missingId;
      }

      id = R.id.rv_unfinished_orders;
      RecyclerView rvUnfinishedOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvUnfinishedOrders == null) {
        break missingId;
      }

      id = R.id.tv_finished;
      TextView tvFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_unfinished;
      TextView tvUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinished == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. It runs only after all six lookups
      // succeed, so a missing id is reported before a wrong root type.
      return new ActivityTravelOrderBinding((LinearLayout) rootView, binding_layoutToolbar,
          refreshLayout, rvFinishedOrders, rvUnfinishedOrders, tvFinished, tvUnfinished);
    }
    // id keeps the value set just before the break, e.g. R.id.tv_finished when that view is
    // absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
