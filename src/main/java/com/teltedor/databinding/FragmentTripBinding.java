/*
 * Finds the views of the fragment_trip layout once and keeps them as typed final fields, so a
 * caller reaches the map, the buttons, the notice switcher and the order container directly.
 * Either inflate overload builds the view tree and passes its root to bind. bind resolves each
 * required id in a fixed order, then builds the holder through the private constructor or throws
 * naming the first id it could not find. getRoot returns the same root view that bind received.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltedor.R;
import com.teltedor.ui.widget.OrderInfoContainer;

public final class FragmentTripBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to ConstraintLayout, so a layout with
   * another top element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final OrderInfoContainer orderView;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final TextSwitcher tsNotice;

  @NonNull
  public final TextView tvSafety;

  /**
   * Private, so every instance comes from bind after all nine views were found; the references are
   * stored unchecked.
   */
  private FragmentTripBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull FloatingActionButton btnLocation, @NonNull Button btnPay,
      @NonNull LinearLayout llNotice, @NonNull TextureMapView mapView,
      @NonNull OrderInfoContainer orderView, @NonNull View placeHolder,
      @NonNull TextSwitcher tsNotice, @NonNull TextView tvSafety) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLocation = btnLocation;
    this.btnPay = btnPay;
    this.llNotice = llNotice;
    this.mapView = mapView;
    this.orderView = orderView;
    this.placeHolder = placeHolder;
    this.tsNotice = tsNotice;
    this.tvSafety = tvSafety;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params while inflating; the addView below attaches, keeping
    // root as the layout's top view for bind. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it on the view that was missing;
      // e.g. if btn_back and btn_location resolve but btn_pay does not, id is R.id.btn_pay and the
      // later ids go unchecked.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_location;
      FloatingActionButton btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The map widget is looked up under map_view; if that id is absent, bind throws here rather
      // than returning a holder.
      TextureMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.orderView;
      OrderInfoContainer orderView = rootView.findViewById(id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.ts_notice;
      TextSwitcher tsNotice = rootView.findViewById(id);
      if (tsNotice == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      TextView tvSafety = rootView.findViewById(id);
      if (tvSafety == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentTripBinding((ConstraintLayout) rootView, btnBack, btnLocation, btnPay,
          llNotice, mapView, orderView, placeHolder, tsNotice, tvSafety);
    }
    // getResourceName turns the id into a package:type/entry name, so the message ends in
    // something like id/ts_notice instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
