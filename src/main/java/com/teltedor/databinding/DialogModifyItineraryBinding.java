/*
 * Binds the four text views of the dialog_modify_itinerary layout to typed fields. A binding is
 * made by inflate, which creates the layout and calls bind, or by bind on an existing root. bind
 * checks each view in a fixed order and throws on the first missing one, so a returned binding
 * always has all four views.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class DialogModifyItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvModifiedAdd;

  @NonNull
  public final TextView tvModifiedCity;

  @NonNull
  public final TextView tvModifiedPrice;

  /**
   * Private; only bind creates instances, after all lookups have returned non-null views.
   */
  private DialogModifyItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvModifiedAdd, @NonNull TextView tvModifiedCity,
      @NonNull TextView tvModifiedPrice) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvModifiedAdd = tvModifiedAdd;
    this.tvModifiedCity = tvModifiedCity;
    this.tvModifiedPrice = tvModifiedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_modify_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyItineraryBinding bind(@NonNull View rootView) {
    // Keeps the last ID looked up so the message after the block names the missing view.
    int id;
    // Lookup order is tv_desc, tv_modified_add, tv_modified_city, tv_modified_price; lookup stops
    // at the first view that is not found.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_modified_add;
      TextView tvModifiedAdd = rootView.findViewById(id);
      if (tvModifiedAdd == null) {
        break missingId;
      }

      id = R.id.tv_modified_city;
      TextView tvModifiedCity = rootView.findViewById(id);
      if (tvModifiedCity == null) {
        break missingId;
      }

      id = R.id.tv_modified_price;
      TextView tvModifiedPrice = rootView.findViewById(id);
      if (tvModifiedPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be that type.
      return new DialogModifyItineraryBinding((ConstraintLayout) rootView, tvDesc, tvModifiedAdd,
          tvModifiedCity, tvModifiedPrice);
    }
    // Resolves the failing ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
