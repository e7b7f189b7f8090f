/*
 * Binds the fragment_password layout: a LinearLayout root with a login button, a Material password
 * field and the TextInputLayout around it, a back ImageButton and three TextViews. Both inflate
 * overloads end in bind. bind checks seven IDs in a fixed order, and the first missing one aborts
 * with a NullPointerException carrying its name. The input layout and its edit text are bound as
 * separate fields, so hint or error text on the layout and the typed text on the field go through
 * different references.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.teltedor.R;

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * The editable field, resolved by its own ID even though it sits inside layoutPassword.
   */
  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageButton ibBack;

  /**
   * The wrapper that holds etPassword; it is found by a separate lookup after ib_back.
   */
  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSendTo;

  private FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin, @NonNull TextInputEditText etPassword, @NonNull ImageButton ibBack, @NonNull TextInputLayout layoutPassword, @NonNull TextView tv1, @NonNull TextView tvForgetPassword, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.ibBack = ibBack;
    this.layoutPassword = layoutPassword;
    this.tv1 = tv1;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached here; the attachToParent check below decides that.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow. Each one sets id first, so the exception message always matches the
    // lookup that failed.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      // Bound as a TextInputEditText, so the view under et_password must be of that class or a
      // subclass of it.
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.layout_password;
      // Looked up independently of etPassword. Finding one of the two does not guarantee the
      // other, so each has its own null check.
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // Eight arguments: the root cast to LinearLayout, then the seven views in constructor order.
      return new FragmentPasswordBinding((LinearLayout) rootView, btnLogin, etPassword, ibBack, layoutPassword, tv1, tvForgetPassword, tvSendTo);
    }
    // Example: with tv_forget_password missing, the lookups for btn_login through tv1 succeed and
    // the message names tv_forget_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
