/*
 * Binds a small counter layout: a LinearLayout root with two ImageView buttons and a TextView for
 * the number. inflate creates the views and calls bind. bind finds btn_minus, btn_plus and tv_num
 * in that order inside a labelled block. The first missing ID ends the search and is reported in a
 * NullPointerException. If all three are found, the root is cast and the binding is built.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * This class holds references to views inflated from the {@code R.layout.view_plus_minus} layout
 * file.
 */
public final class ViewPlusMinusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final TextView tvNum;

  /**
   * The references are stored unchecked; bind only calls this after all three lookups returned
   * non-null.
   */
  private ViewPlusMinusBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusMinusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlusMinusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but is not attached to here. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_plus_minus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusMinusBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_minus is found but btn_plus is not, id is btn_plus at the break, so the
    // message names btn_plus and tv_num is never searched.
    missingId: {
      id = R.id.btn_minus;
      ImageView btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // all three children were found.
      return new ViewPlusMinusBinding((LinearLayout) rootView, btnMinus, btnPlus, tvNum);
    }
    // The integer ID is turned into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
