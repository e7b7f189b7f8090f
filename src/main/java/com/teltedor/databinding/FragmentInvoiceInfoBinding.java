/*
 * Inflates or wraps the fragment_invoice_info layout and keeps typed references to its submit
 * button and three text fields under a LinearLayout root. Both inflate overloads end in bind,
 * which looks up each child once by ID and builds the instance. The fields are final, so a binding
 * keeps the same views for its whole lifetime. A layout that lacks any of the four IDs makes bind
 * throw a NullPointerException that names the ID.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class FragmentInvoiceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etTaxNumber;

  @NonNull
  public final EditText etTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private FragmentInvoiceInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etEmail, @NonNull EditText etTaxNumber, @NonNull EditText etTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etTaxNumber = etTaxNumber;
    this.etTitle = etTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false: the root gets layout params from the parent but is not
    // attached to it. Attaching happens just below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_invoice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceInfoBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so that after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_tax_number;
      EditText etTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxNumber == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentInvoiceInfoBinding((LinearLayout) rootView, btnSubmit, etEmail, etTaxNumber, etTitle);
    }
    // Example: with et_tax_number absent, id still holds that ID, so the message ends in the
    // resource name, which takes the form package:id/et_tax_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
