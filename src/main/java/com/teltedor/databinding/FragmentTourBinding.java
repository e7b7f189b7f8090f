/*
 * Finds the 22 views of the fragment_tour layout once and keeps them as typed final fields, among
 * them an address container, a confirm button, a passenger count control, a tab indicator and
 * eleven text views. Either inflate overload builds the view tree from the layout and passes its
 * root to bind. bind resolves the ids in a fixed order and, if every one is found, passes the
 * views to the private constructor in the same positional order. Otherwise it throws, naming the
 * first id it could not find. getRoot returns the root that bind received.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;
import com.teltedor.ui.widget.PlusMinusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTourBinding implements ViewBinding {
  /**
   * The exact view handed to bind, which casts it to RelativeLayout; a layout with a different top
   * element fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout llPassenger;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final PlusMinusView pmvNum;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlOptionsContainer;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStartAdd;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Takes the root plus 22 views by position; eleven of them are TextViews, so swapping two of
   * those arguments still compiles and silently binds fields to the wrong views.
   */
  private FragmentTourBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull Button btnConfirm, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView ivCar, @NonNull LinearLayout llPassenger,
      @NonNull LinearLayout llRemark, @NonNull PlusMinusView pmvNum,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlOptionsContainer,
      @NonNull MagicIndicator tabLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvHint, @NonNull TextView tvHours,
      @NonNull TextView tvPassenger, @NonNull TextView tvPrice, @NonNull TextView tvRemark,
      @NonNull TextView tvStartAdd, @NonNull TextView tvTime, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnConfirm = btnConfirm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivCar = ivCar;
    this.llPassenger = llPassenger;
    this.llRemark = llRemark;
    this.pmvNum = pmvNum;
    this.rlBottom = rlBottom;
    this.rlOptionsContainer = rlOptionsContainer;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvHint = tvHint;
    this.tvHours = tvHours;
    this.tvPassenger = tvPassenger;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvStartAdd = tvStartAdd;
    this.tvTime = tvTime;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached; the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params; the
    // addView below attaches, which keeps root as the layout's top view for bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a null result breaks out with id naming that view; e.g. with
      // address_container and btn_confirm present but divider_1 absent, the exception names
      // divider_1 and the 19 later ids are never searched.
      id = R.id.address_container;
      LinearLayout addressContainer = rootView.findViewById(id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The resource ids carry an underscore (divider_1, divider_2) that the field names drop, so
      // renaming a field does not change which view is found.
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

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ll_passenger;
      LinearLayout llPassenger = rootView.findViewById(id);
      if (llPassenger == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.pmv_num;
      // The assignment casts to PlusMinusView, so a view with this id that has another type throws
      // ClassCastException rather than reaching the missing-view path.
      PlusMinusView pmvNum = rootView.findViewById(id);
      if (pmvNum == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_options_container;
      RelativeLayout rlOptionsContainer = rootView.findViewById(id);
      if (rlOptionsContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = rootView.findViewById(id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = rootView.findViewById(id);
      if (tvPassenger == null) {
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

      // This id is written in camel case, unlike most ids in this layout; the lookup uses it
      // exactly as given.
      id = R.id.tvStartAdd;
      TextView tvStartAdd = rootView.findViewById(id);
      if (tvStartAdd == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = rootView.findViewById(id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the argument order must match the constructor
      // parameters one for one.
      return new FragmentTourBinding((RelativeLayout) rootView, addressContainer, btnConfirm,
          divider1, divider2, ivCar, llPassenger, llRemark, pmvNum, rlBottom, rlOptionsContainer,
          tabLayout, tv1, tv2, tv3, tvHint, tvHours, tvPassenger, tvPrice, tvRemark, tvStartAdd,
          tvTime, tvUnitPrice);
    }
    // Converts the leftover id into its package:type/entry name, so the message identifies the
    // absent view by name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
