/*
 * Finds the views of the fragment_navi layout once and keeps them as typed final fields, so a
 * caller reaches the map, the buttons, the notice switcher and the order container without
 * repeating lookups. Control runs one way: either inflate overload builds the view tree from the
 * layout and passes its root to bind. bind resolves each required id in a fixed order, then either
 * builds the holder through the private constructor or throws, naming the first id it could not
 * find. getRoot hands back the same root view that bind received.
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

public final class FragmentNaviBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind casts the root it is given to ConstraintLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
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
  public final TextureMapView naviView;

  @NonNull
  public final OrderInfoContainer orderView;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final TextSwitcher tsNotice;

  @NonNull
  public final TextView tvSafety;

  /**
   * Private, so every instance comes from bind after all nine lookups returned non-null; the
   * constructor itself only stores the references.
   */
  private FragmentNaviBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull FloatingActionButton btnLocation, @NonNull Button btnPay,
      @NonNull LinearLayout llNotice, @NonNull TextureMapView naviView,
      @NonNull OrderInfoContainer orderView, @NonNull View placeHolder,
      @NonNull TextSwitcher tsNotice, @NonNull TextView tvSafety) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLocation = btnLocation;
    this.btnPay = btnPay;
    this.llNotice = llNotice;
    this.naviView = naviView;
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
  public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params for the
    // root; the explicit addView below does the attaching, which keeps root as the layout's own
    // top view for bind. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found;
      // e.g. if btn_back resolves but btn_location does not, the block exits with id equal to
      // R.id.btn_location and the later ids are never checked.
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

      id = R.id.navi_view;
      TextureMapView naviView = rootView.findViewById(id);
      if (naviView == null) {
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

      // Reached only when every lookup above succeeded.
      return new FragmentNaviBinding((ConstraintLayout) rootView, btnBack, btnLocation, btnPay,
          llNotice, naviView, orderView, placeHolder, tsNotice, tvSafety);
    }
    // Turns the numeric id into its package:type/entry name, so the message ends in something like
    // id/btn_location instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
