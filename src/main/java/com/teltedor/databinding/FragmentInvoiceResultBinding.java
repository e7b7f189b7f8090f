/*
 * Binds the fragment_invoice_result layout: a LinearLayout root with two buttons. inflate runs
 * first and bind runs after it. bind looks up btn_history and then btn_home, and it either returns
 * a full binding or throws for the first ID it cannot find. No other state is kept beyond the
 * three views.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class FragmentInvoiceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnHome;

  private FragmentInvoiceResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnHistory, @NonNull Button btnHome) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.btnHome = btnHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoice_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. If both buttons are missing, the exception names
    // btn_history, because that lookup fails first.
    missingId: {
      id = R.id.btn_history;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // Both buttons are known to be non-null at this point, which matches the @NonNull fields.
      return new FragmentInvoiceResultBinding((LinearLayout) rootView, btnHistory, btnHome);
    }
    // id still holds the ID of the lookup that failed, because no later assignment ran after the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
