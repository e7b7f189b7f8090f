/*
 * Provides the intercity city screen's views, a LinearLayout root with the shared toolbar and two
 * RecyclerViews, rvCity and rvCityFence. bind checks the toolbar first, binding it as a nested
 * BaseToolbarBinding, then the two lists, and throws naming the first id it cannot find.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.teltedor.R;

public final class ActivityIntercityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvCityFence;

  private ActivityIntercityCityBinding(@NonNull LinearLayout rootView, @NonNull BaseToolbarBinding layoutToolbar, @NonNull RecyclerView rvCity, @NonNull RecyclerView rvCityFence) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.rvCity = rvCity;
    this.rvCityFence = rvCityFence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercityCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout parameters, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind expects, rather
    // than parent; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.activity_intercity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercityCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding before the lists are checked, so errors in
      // its children surface first.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_city;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.rv_city_fence;
      RecyclerView rvCityFence = ViewBindings.findChildViewById(rootView, id);
      if (rvCityFence == null) {
        break missingId;
      }

      return new ActivityIntercityCityBinding((LinearLayout) rootView, binding_layoutToolbar, rvCity, rvCityFence);
    }
    // Example: with rv_city_fence absent, id still holds R.id.rv_city_fence here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
