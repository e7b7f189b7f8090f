/*
 * Wraps the menu_main layout, giving typed access to a FrameLayout, a DrawableTextView and nine
 * text views under a LinearLayout root. The inflate overloads create the tree and call bind. bind
 * resolves the eleven children in a fixed order. It returns a binding only when all are present
 * and otherwise throws, naming the first missing id.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;
import com.teltedor.ui.widget.DrawableTextView;

public final class MenuMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, unlike the text entries around it, so callers can use it as a container.
   */
  @NonNull
  public final FrameLayout flOrder;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvNewOrder;

  @NonNull
  public final TextView tvOrder;

  /**
   * Declared with the project type DrawableTextView rather than TextView, so the view with that id
   * must be of that class.
   */
  @NonNull
  public final DrawableTextView tvRules;

  @NonNull
  public final TextView tvSafety;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvWallet;

  /**
   * Takes every child already resolved; only bind calls it.
   */
  private MenuMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOrder,
      @NonNull TextView tvAuth, @NonNull TextView tvFeedback, @NonNull TextView tvInvite,
      @NonNull TextView tvNewOrder, @NonNull TextView tvOrder, @NonNull DrawableTextView tvRules,
      @NonNull TextView tvSafety, @NonNull TextView tvService, @NonNull TextView tvSetting,
      @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.flOrder = flOrder;
    this.tvAuth = tvAuth;
    this.tvFeedback = tvFeedback;
    this.tvInvite = tvInvite;
    this.tvNewOrder = tvNewOrder;
    this.tvOrder = tvOrder;
    this.tvRules = tvRules;
    this.tvSafety = tvSafety;
    this.tvService = tvService;
    this.tvSetting = tvSetting;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller is responsible for placing getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_order;
      // findViewById searches the root and all descendants and returns the first match, or null.
      FrameLayout flOrder = rootView.findViewById(id);
      if (flOrder == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_new_order;
      TextView tvNewOrder = rootView.findViewById(id);
      if (tvNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      // The generic result is cast to DrawableTextView on assignment, so a plain TextView with
      // this id would throw ClassCastException rather than break out of the block.
      DrawableTextView tvRules = rootView.findViewById(id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      TextView tvSafety = rootView.findViewById(id);
      if (tvSafety == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // ClassCastException follows if the inflated root is not a LinearLayout.
      return new MenuMainBinding((LinearLayout) rootView, flOrder, tvAuth, tvFeedback, tvInvite,
          tvNewOrder, tvOrder, tvRules, tvSafety, tvService, tvSetting, tvWallet);
    }
    // Example: if tv_wallet, the last lookup, is missing, all ten earlier lookups succeed, id is
    // left as tv_wallet, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
