/*
 * Binds the fragment_chartered_status layout to typed fields. inflate creates the hierarchy and
 * passes its root to bind, which looks up each required view by ID and only then builds the
 * holder. The first lookup that returns null ends bind with an exception naming that ID, so a
 * returned instance has every field set. The root is a ConstraintLayout returned by getRoot, and
 * the fields stay fixed after construction.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * Construction goes only through bind, which is what upholds the non-null annotation on each
 * field.
 */
public final class FragmentCharteredStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Typed as the AndroidX appcompat Toolbar, so the layout's view at this ID must be that class or
   * a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  /**
   * Plain assignment of views already checked; the parameter order must match the call in bind,
   * since many parameters share the TextView type and a swap would compile silently.
   */
  private FragmentCharteredStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnPay, @NonNull ImageButton btnUp,
      @NonNull View divider1, @NonNull View divider2, @NonNull Toolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv4, @NonNull TextView tvHours,
      @NonNull TextView tvMoney, @NonNull TextView tvPackage, @NonNull TextView tvPassenger,
      @NonNull TextView tvRemark, @NonNull TextView tvSeat, @NonNull TextView tvStart,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvType, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.btnUp = btnUp;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tvHours = tvHours;
    this.tvMoney = tvMoney;
    this.tvPackage = tvPackage;
    this.tvPassenger = tvPassenger;
    this.tvRemark = tvRemark;
    this.tvSeat = tvSeat;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharteredStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharteredStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying the parent lets inflate derive layout params from it,
    // and returns the layout root that bind needs rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chartered_status, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharteredStatusBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it identifies the view that was not found.
    int id;
    // Each null result breaks out of this block to the throw; only a full pass reaches the return.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      // The resource names divider_1 and divider_2 carry underscores that the field names drop;
      // the lookup always uses the R.id name.
      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById casts to Toolbar on assignment, so a view of another class with this ID
      // throws ClassCastException before the null check.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = rootView.findViewById(id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = rootView.findViewById(id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = rootView.findViewById(id);
      if (tvPassenger == null) {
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

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if only tv_total is absent, every earlier lookup succeeds, id is R.id.tv_total at
      // the break, and tv_type and tv_unit are never searched.
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentCharteredStatusBinding((ConstraintLayout) rootView, btnCancel, btnPay,
          btnUp, divider1, divider2, toolbar, tv1, tv2, tv4, tvHours, tvMoney, tvPackage,
          tvPassenger, tvRemark, tvSeat, tvStart, tvTime, tvTitle, tvTotal, tvType, tvUnit);
    }
    // Turns the failing ID into its resource name, so the NullPointerException message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
