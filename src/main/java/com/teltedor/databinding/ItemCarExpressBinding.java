/*
 * Binds the item_car_express layout, exposing a checkable name, a car image and a price text. The
 * inflate methods create the tree and pass it to bind. bind finds the three children in order,
 * builds the binding only when all are present, and otherwise throws with the first missing id's
 * resource name.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ItemCarExpressBinding implements ViewBinding {
  /**
   * The layout's root is a CardView; bind casts to it, so a layout with a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckedTextView ctvName;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvPrice;

  private ItemCarExpressBinding(@NonNull CardView rootView, @NonNull CheckedTextView ctvName,
      @NonNull ImageView ivCar, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ctvName = ctvName;
    this.ivCar = ivCar;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card is not added yet; it is attached below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarExpressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ctv_name is resolved as a CheckedTextView; if the layout declares a different widget under
      // this id, the assignment fails at runtime rather than returning null.
      id = R.id.ctv_name;
      CheckedTextView ctvName = rootView.findViewById(id);
      if (ctvName == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed.
      return new ItemCarExpressBinding((CardView) rootView, ctvName, ivCar, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
