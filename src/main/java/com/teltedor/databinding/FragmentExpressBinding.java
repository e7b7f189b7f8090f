/*
 * Binds the fragment_express layout, rooted in a ConstraintLayout, to typed fields for the app's
 * DrawableTextView and ExpressCreator widgets, a FloatingActionButton, an ImageView and a plain
 * View. inflate creates the tree and passes its root to bind, which finds each child by id and
 * throws on the first missing one. The constructor only stores the results, so every field is
 * non-null once an instance exists.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltedor.ui.widget.DrawableTextView;
import com.teltedor.ui.widget.ExpressCreator;

import com.teltedor.R;

public final class FragmentExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView btnBack;

  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final ExpressCreator expressCreator;

  @NonNull
  public final ImageView ivCenter;

  /**
   * Typed only as View, so no subclass is assumed for place_holder.
   */
  @NonNull
  public final View placeHolder;

  private FragmentExpressBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView btnBack, @NonNull FloatingActionButton btnLocation, @NonNull ExpressCreator expressCreator, @NonNull ImageView ivCenter, @NonNull View placeHolder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLocation = btnLocation;
    this.expressCreator = expressCreator;
    this.ivCenter = ivCenter;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so the cast to DrawableTextView happens at this assignment;
      // a view of another class under btn_back throws ClassCastException here rather than the
      // NullPointerException below.
      DrawableTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_location;
      FloatingActionButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.express_creator;
      ExpressCreator expressCreator = ViewBindings.findChildViewById(rootView, id);
      if (expressCreator == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // place_holder is the last lookup, so it is reached only when the other four were found.
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      return new FragmentExpressBinding((ConstraintLayout) rootView, btnBack, btnLocation, expressCreator, ivCenter, placeHolder);
    }
    // id holds whichever of the five lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
