/*
 * Finds the five views of the fragment_taxi layout once and keeps them as typed final fields: a
 * back control, a location button, a center image, a placeholder view and a creator widget. Either
 * inflate overload builds the tree and passes its root to bind. bind checks each required id in
 * order and constructs the holder, or throws naming the first missing id. getRoot returns the root
 * that bind was given.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltedor.R;
import com.teltedor.ui.widget.DrawableTextView;
import com.teltedor.ui.widget.ExpressCreator;

public final class FragmentTaxiBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView btnBack;

  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final ExpressCreator taxiCreator;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentTaxiBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView btnBack,
      @NonNull FloatingActionButton btnLocation, @NonNull ImageView ivCenter,
      @NonNull View placeHolder, @NonNull ExpressCreator taxiCreator) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLocation = btnLocation;
    this.ivCenter = ivCenter;
    this.placeHolder = placeHolder;
    this.taxiCreator = taxiCreator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView below does the attaching, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // that is not a DrawableTextView fails with ClassCastException instead of breaking out of
      // the block.
      DrawableTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_location;
      FloatingActionButton btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.taxi_creator;
      ExpressCreator taxiCreator = rootView.findViewById(id);
      if (taxiCreator == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new FragmentTaxiBinding((ConstraintLayout) rootView, btnBack, btnLocation, ivCenter,
          placeHolder, taxiCreator);
    }
    // Reports the first missing view by resource name, e.g. one ending in id/iv_center when that
    // image alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
