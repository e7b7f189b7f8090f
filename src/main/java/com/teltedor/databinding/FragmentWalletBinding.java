/*
 * Binds the fragment_wallet layout: a LinearLayout root with two RelativeLayout rows and two
 * TextViews. inflate produces the tree and bind resolves rl_balance, rl_coupon, tv_balance and
 * tv_num in that order. bind builds the binding only if all four are present, and otherwise throws
 * a NullPointerException naming the first one that is absent.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout row held as a whole. bind attaches no click or other listener to it.
   */
  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvNum;

  private FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBalance, @NonNull RelativeLayout rlCoupon, @NonNull TextView tvBalance, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.rlBalance = rlBalance;
    this.rlCoupon = rlCoupon;
    this.tvBalance = tvBalance;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each of the four lookups writes id before it searches, which keeps id tied to the latest
    // lookup if one fails.
    missingId: {
      id = R.id.rl_balance;
      RelativeLayout rlBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlBalance == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only after the four null checks above have all passed.
      return new FragmentWalletBinding((LinearLayout) rootView, rlBalance, rlCoupon, tvBalance, tvNum);
    }
    // Example: a layout without rl_coupon fails at the second lookup, and the message names
    // rl_coupon even if tv_num is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
