/*
 * Binds the views of the dialog_result layout, a button, a Lottie animation view and seven text
 * views, to typed fields. inflate creates the layout and hands the root to bind. bind finds each
 * view in a fixed order and throws on the first missing one, so a returned binding always holds
 * every view. Setting text, starting the animation and handling clicks are all left to the caller.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltedor.R;

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnView;

  /**
   * Only found here; bind does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieIcon;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, reachable only after bind has confirmed each view exists.
   */
  private DialogResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnView,
      @NonNull LottieAnimationView lottieIcon, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.lottieIcon = lottieIcon;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up, so the failure after the block can name it.
    int id;
    // Nine lookups run in order, and the first one returning null leaves the block with id still
    // set to that view's ID.
    missingId: {
      id = R.id.btn_view;
      Button btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.lottie_icon;
      LottieAnimationView lottieIcon = rootView.findViewById(id);
      if (lottieIcon == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new DialogResultBinding((ConstraintLayout) rootView, btnView, lottieIcon, tv1, tv2,
          tvDate, tvDesc, tvNum, tvPrice, tvResult);
    }
    // getResourceName gives the entry name of the missing ID, for example tv_price, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
