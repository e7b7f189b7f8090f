/*
 * Gives typed access to the views of the activity_security layout, either by inflating that layout
 * or by wrapping a view tree that is already inflated. Both inflate overloads pass the new root to
 * bind. bind looks up each required id in a fixed order, stops at the first one that is missing,
 * and throws a NullPointerException that names it. On success, the private constructor stores the
 * root and all 24 child views in final fields. getRoot hands the root back so it can be set as
 * content or added to a container.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.teltedor.R;
import com.teltedor.ui.widget.DrawableTextView;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed ConstraintLayout because bind casts the
   * root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final DrawableTextView btnPolice;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final CheckedTextView ctv1;

  @NonNull
  public final CheckedTextView ctv2;

  @NonNull
  public final CheckedTextView ctv3;

  @NonNull
  public final CheckedTextView ctv4;

  @NonNull
  public final CheckedTextView ctv5;

  /**
   * Unlike ctv1 to ctv5, this field is a plain TextView, so bind accepts any TextView subclass
   * under ctv_6. A view that is not a TextView fails the implicit cast with a ClassCastException.
   */
  @NonNull
  public final TextView ctv6;

  /**
   * This is a ConstraintLayout Group, so setting its visibility also changes the visibility of
   * each view it references in the layout.
   */
  @NonNull
  public final Group driverGroup;

  /**
   * The guideline fields are typed as plain View, so code using them gets only View methods unless
   * it casts them.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final View guideline2;

  @NonNull
  public final View guideline3;

  @NonNull
  public final View guideline4;

  @NonNull
  public final View guideline5;

  @NonNull
  public final View layer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no public field of a
   * built binding is null.
   */
  private ActivitySecurityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView banner, @NonNull DrawableTextView btnPolice, @NonNull ImageButton btnUp,
      @NonNull CheckedTextView ctv1, @NonNull CheckedTextView ctv2, @NonNull CheckedTextView ctv3,
      @NonNull CheckedTextView ctv4, @NonNull CheckedTextView ctv5, @NonNull TextView ctv6,
      @NonNull Group driverGroup, @NonNull View guideline, @NonNull View guideline2,
      @NonNull View guideline3, @NonNull View guideline4, @NonNull View guideline5,
      @NonNull View layer, @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.btnPolice = btnPolice;
    this.btnUp = btnUp;
    this.ctv1 = ctv1;
    this.ctv2 = ctv2;
    this.ctv3 = ctv3;
    this.ctv4 = ctv4;
    this.ctv5 = ctv5;
    this.ctv6 = ctv6;
    this.driverGroup = driverGroup;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.layer = layer;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes stay unresolved until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root gets LayoutParams
    // from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A failed lookup breaks out of the block with id
    // still set to that view's id, so the exception names the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing. If both
      // banner and tv_6 are absent, banner is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_police;
      DrawableTextView btnPolice = rootView.findViewById(id);
      if (btnPolice == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.ctv_1;
      CheckedTextView ctv1 = rootView.findViewById(id);
      if (ctv1 == null) {
        break missingId;
      }

      id = R.id.ctv_2;
      CheckedTextView ctv2 = rootView.findViewById(id);
      if (ctv2 == null) {
        break missingId;
      }

      id = R.id.ctv_3;
      CheckedTextView ctv3 = rootView.findViewById(id);
      if (ctv3 == null) {
        break missingId;
      }

      id = R.id.ctv_4;
      CheckedTextView ctv4 = rootView.findViewById(id);
      if (ctv4 == null) {
        break missingId;
      }

      id = R.id.ctv_5;
      CheckedTextView ctv5 = rootView.findViewById(id);
      if (ctv5 == null) {
        break missingId;
      }

      id = R.id.ctv_6;
      TextView ctv6 = rootView.findViewById(id);
      if (ctv6 == null) {
        break missingId;
      }

      id = R.id.driver_group;
      Group driverGroup = rootView.findViewById(id);
      if (driverGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      View guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      View guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      View guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The root must itself be a ConstraintLayout,
      // or this cast throws a ClassCastException.
      return new ActivitySecurityBinding((ConstraintLayout) rootView, appBar, banner, btnPolice,
          btnUp, ctv1, ctv2, ctv3, ctv4, ctv5, ctv6, driverGroup, guideline, guideline2, guideline3,
          guideline4, guideline5, layer, toolbar, tv1, tv2, tv3, tv4, tv5, tv6);
    }
    // getResourceName gives a full name of the form package:id/entry. A missing tv_6, for example,
    // ends up as "Missing required view with ID: " followed by a name ending in id/tv_6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
