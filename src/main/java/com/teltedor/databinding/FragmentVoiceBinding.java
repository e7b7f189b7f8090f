/*
 * Wraps the fragment_voice layout so callers reach its nine child views through typed final fields
 * instead of repeated lookups. Both inflate methods create the view tree and hand it to bind, and
 * bind can also be called on a tree that is already inflated. bind looks up each child by resource
 * id in a fixed order and builds the binding only when all nine are found; otherwise it throws,
 * naming the first id it could not find. The fields are set once in the private constructor, so a
 * binding stays tied to the tree it was built from.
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

public final class FragmentVoiceBinding implements ViewBinding {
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
   * Called only from bind after every lookup has succeeded, which is why each argument can be
   * marked non-null.
   */
  private FragmentVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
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
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters for the root
    // without adding it; attaching is a separate step below, and attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor, and id still
    // holds the failing id; for example, if btn_pay is absent, the two earlier lookups succeed,
    // control leaves at the btn_pay check, and the later ids are never searched.
    missingId: {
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

      return new FragmentVoiceBinding((ConstraintLayout) rootView, btnBack, btnLocation, btnPay,
          llNotice, mapView, orderView, placeHolder, tsNotice, tvSafety);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
