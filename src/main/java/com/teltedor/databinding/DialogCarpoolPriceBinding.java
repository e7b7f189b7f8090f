/*
 * Wraps the views of the dialog_carpool_price layout so callers reach them through typed fields
 * instead of repeated lookups. A binding comes either from inflate, which builds the layout and
 * passes its root to bind, or from bind on a root that was inflated elsewhere. bind resolves every
 * required view once and throws if any is absent, so a constructed instance always holds a
 * complete set of non-null views for the life of that view tree.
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

public final class DialogCarpoolPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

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
  public final TextView tvBaseFee;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinalFee;

  @NonNull
  public final TextView tvMileageFee;

  @NonNull
  public final TextView tvSeatFee;

  /**
   * Private so that instances come only out of bind, where each argument has already been checked
   * against null.
   */
  private DialogCarpoolPriceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvBaseFee, @NonNull TextView tvDeposit,
      @NonNull TextView tvDesc, @NonNull TextView tvFinalFee, @NonNull TextView tvMileageFee,
      @NonNull TextView tvSeatFee) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvBaseFee = tvBaseFee;
    this.tvDeposit = tvDeposit;
    this.tvDesc = tvDesc;
    this.tvFinalFee = tvFinalFee;
    this.tvMileageFee = tvMileageFee;
    this.tvSeatFee = tvSeatFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarpoolPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached; the
    // caller must place getRoot in a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarpoolPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but passing parent still lets it build layout
    // params suited to that parent. Attaching happens afterwards through addView, so when
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_carpool_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarpoolPriceBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was not found.
    int id;
    // Lookups run in a fixed order inside this labeled block. findViewById searches rootView and
    // its descendants, and the first missing view breaks out, so views after it are never
    // searched.
    missingId: {
      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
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

      id = R.id.tv_base_fee;
      TextView tvBaseFee = rootView.findViewById(id);
      if (tvBaseFee == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = rootView.findViewById(id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_final_fee;
      TextView tvFinalFee = rootView.findViewById(id);
      if (tvFinalFee == null) {
        break missingId;
      }

      id = R.id.tv_mileage_fee;
      TextView tvMileageFee = rootView.findViewById(id);
      if (tvMileageFee == null) {
        break missingId;
      }

      id = R.id.tv_seat_fee;
      TextView tvSeatFee = rootView.findViewById(id);
      if (tvSeatFee == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogCarpoolPriceBinding((ConstraintLayout) rootView, divider2, tv1, tv2, tv3,
          tv4, tv5, tvBaseFee, tvDeposit, tvDesc, tvFinalFee, tvMileageFee, tvSeatFee);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form, so a missing
    // tv_seat_fee is reported by that entry name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
