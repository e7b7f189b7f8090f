/*
 * Binds the fragment_verify layout, a LinearLayout with a resend button, a back ImageButton, a
 * layout_code container and a TextView. inflate calls bind, which checks four IDs in a fixed order
 * and builds the binding only when each of them is found. Any gap ends in a NullPointerException
 * that names the missing ID.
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

import com.teltedor.R;

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Only the container is bound. The binding keeps no references to the views inside it, so the
   * caller must reach them through this layout.
   */
  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final TextView tvSendTo;

  private FragmentVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnResend, @NonNull ImageButton ibBack, @NonNull LinearLayout layoutCode, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.ibBack = ibBack;
    this.layoutCode = layoutCode;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent controls whether the root is added.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block instead of nested ifs: a break skips the constructor and falls through to
    // the throw, with id left at the failed lookup.
    missingId: {
      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // Every lookup has passed. The root is cast to LinearLayout, which throws if bind was given
      // a different root type.
      return new FragmentVerifyBinding((LinearLayout) rootView, btnResend, ibBack, layoutCode, tvSendTo);
    }
    // Example: if the layout lacks tv_send_to, the first three lookups succeed, id holds the ID of
    // tv_send_to, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
