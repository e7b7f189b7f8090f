/*
 * Binds the fragment_travel layout: a LinearLayout root holding a FrameLayout container, a
 * LinearLayout of tabs and a TextureMapView. inflate creates the tree and hands it to bind. bind
 * resolves the three children in order and throws on the first one that is missing. Map lifecycle
 * and the content of the container are left to the caller.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.amap.api.maps.TextureMapView;

import com.teltedor.R;

public final class FragmentTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutBusiness;

  /**
   * A second LinearLayout, separate from the root, which is held privately and reached only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout layoutTabs;

  /**
   * bind only finds this map view; it calls none of its lifecycle methods.
   */
  @NonNull
  public final TextureMapView mapView;

  private FragmentTravelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutBusiness, @NonNull LinearLayout layoutTabs, @NonNull TextureMapView mapView) {
    this.rootView = rootView;
    this.layoutBusiness = layoutBusiness;
    this.layoutTabs = layoutTabs;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. Adding it to parent happens only when attachToParent is
    // true, and that case requires a parent.
    View root = inflater.inflate(R.layout.fragment_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is layout_business, layout_tabs, map_view; the first one missing
    // decides the message.
    missingId: {
      id = R.id.layout_business;
      FrameLayout layoutBusiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusiness == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the layoutTabs LinearLayout found inside it does
      // not satisfy this cast.
      return new FragmentTravelBinding((LinearLayout) rootView, layoutBusiness, layoutTabs, mapView);
    }
    // Uses the resources of the root view to turn the failed ID into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
