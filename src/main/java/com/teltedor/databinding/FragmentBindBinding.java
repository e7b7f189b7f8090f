/*
 * Binds the fragment_bind layout to typed fields for back and next buttons, a CountryCodePicker
 * and a phone EditText. Views are found by id below the given root in declaration order. The first
 * absent one stops the lookup, and its resource name goes into a NullPointerException. inflate
 * builds the tree and defers to bind, and the private constructor only stores what bind found.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hbb20.CountryCodePicker;

import com.teltedor.R;

public final class FragmentBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as the CountryCodePicker widget from com.hbb20, so its picker methods are available
   * without a cast.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhone;

  private FragmentBindBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnNext, @NonNull CountryCodePicker ccp, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ccp = ccp;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root equal to the inflated LinearLayout rather than parent, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.fragment_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_back and btn_next exist but ccp does not, the block breaks with id set to
    // R.id.ccp and et_phone is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      return new FragmentBindBinding((LinearLayout) rootView, btnBack, btnNext, ccp, etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
