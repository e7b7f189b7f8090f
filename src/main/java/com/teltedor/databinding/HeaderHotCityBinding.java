/*
 * Binds the header_hot_city layout, whose only child of interest is a RecyclerView. The inflate
 * methods create the tree and pass it to bind, which finds the list by id. bind throws with the
 * id's resource name if the list is absent.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class HeaderHotCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHotcity;

  private HeaderHotCityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHotcity) {
    this.rootView = rootView;
    this.rvHotcity = rvHotcity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it just when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.header_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHotCityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_hotcity;
      RecyclerView rvHotcity = rootView.findViewById(id);
      if (rvHotcity == null) {
        break missingId;
      }

      // Reached only when the list was found; the cast requires the layout's root to be a
      // LinearLayout.
      return new HeaderHotCityBinding((LinearLayout) rootView, rvHotcity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
