/*
 * Inflates or wraps the fragment_hitch_order layout, rooted at a ConstraintLayout, and resolves
 * eighteen required views into public final fields. Both inflate overloads inflate without
 * attaching, optionally add the result to parent, and pass the root to bind. bind checks each ID
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. Only
 * after all of them are found does it call the private constructor, so every field of an instance
 * is non-null.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class FragmentHitchOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so a plain Button under R.id.btn_call throws ClassCastException in bind.
   */
  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCar;

  /**
   * A ConstraintLayout Layer helper, which is a View subclass, so findViewById returns it like the
   * others. Rotation, scale and translation set on it are applied to the views it references.
   */
  @NonNull
  public final Layer layerDriver;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvP;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTo;

  /**
   * Called only from bind once all lookups have succeeded. Argument order must match the field
   * order used in that call, because several parameters share the TextView type and a swap would
   * still compile.
   */
  private FragmentHitchOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCall, @NonNull Button button1, @NonNull Button button2,
      @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull ImageView ivCar,
      @NonNull Layer layerDriver, @NonNull TextView tvFrom, @NonNull TextView tvHint,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvP,
      @NonNull TextView tvPrice, @NonNull TextView tvRemark, @NonNull TextView tvSeat,
      @NonNull TextView tvStar, @NonNull TextView tvTime, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.button1 = button1;
    this.button2 = button2;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivCar = ivCar;
    this.layerDriver = layerDriver;
    this.tvFrom = tvFrom;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvP = tvP;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvSeat = tvSeat;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHitchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHitchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, which is what bind casts to ConstraintLayout. Attaching is
    // done by addView afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hitch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHitchOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // A break skips the return and goes to the error path with id left at the failing lookup. For
    // example, if tv_remark is missing, fourteen views have been found, id equals R.id.tv_remark,
    // and tv_seat through tv_to are never searched.
    missingId: {
      id = R.id.btn_call;
      ImageButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      // button1 and button2 use IDs with no underscore, so their R.id names match the field names
      // exactly.
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.layer_driver;
      Layer layerDriver = rootView.findViewById(id);
      if (layerDriver == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_p;
      TextView tvP = rootView.findViewById(id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after all eighteen lookups have passed.
      return new FragmentHitchOrderBinding((ConstraintLayout) rootView, btnCall, button1, button2,
          divider, ivAvatar, ivCar, layerDriver, tvFrom, tvHint, tvName, tvNum, tvP, tvPrice,
          tvRemark, tvSeat, tvStar, tvTime, tvTo);
    }
    // Converts the failed id to its package:id/entry name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
