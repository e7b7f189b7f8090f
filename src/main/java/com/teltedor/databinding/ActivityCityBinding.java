/*
 * Gives typed access to the city-picker layout: an EditText, a FrameLayout, an IndexLayout, the
 * shared toolbar and two RecyclerViews, rvList and rvSearchResult. bind looks up all six children
 * in a fixed order, wraps the toolbar view in its own BaseToolbarBinding, and builds an instance
 * only when every lookup succeeded. Both inflate overloads end in bind, so a binding obtained
 * either way has every field non-null.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.teltedor.ui.widget.IndexLayout;

import com.teltedor.R;

public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final FrameLayout flCityList;

  @NonNull
  public final IndexLayout indexLayout;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etCity, @NonNull FrameLayout flCityList, @NonNull IndexLayout indexLayout, @NonNull BaseToolbarBinding layoutToolbar, @NonNull RecyclerView rvList, @NonNull RecyclerView rvSearchResult) {
    this.rootView = rootView;
    this.etCity = etCity;
    this.flCityList = flCityList;
    this.indexLayout = indexLayout;
    this.layoutToolbar = layoutToolbar;
    this.rvList = rvList;
    this.rvSearchResult = rvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent's layout parameters on the root
    // while making attachment optional; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.fl_city_list;
      FrameLayout flCityList = ViewBindings.findChildViewById(rootView, id);
      if (flCityList == null) {
        break missingId;
      }

      id = R.id.index_layout;
      // The lookup is generic, so the found view is cast to IndexLayout on assignment; a view of
      // another class under this id fails with ClassCastException.
      IndexLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before rv_list is checked, so a faulty toolbar throws from the nested
      // bind even when later views are also missing.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      return new ActivityCityBinding((LinearLayout) rootView, etCity, flCityList, indexLayout, binding_layoutToolbar, rvList, rvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
