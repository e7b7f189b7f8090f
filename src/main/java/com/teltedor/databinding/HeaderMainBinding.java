/*
 * Binds the header_main layout by inflating it straight into a caller's container and treating
 * that container as the binding's root. inflate requires a parent, lets the inflater attach the
 * content, and then calls bind on the parent. bind looks up the avatar, edit and nickname views in
 * turn and throws naming the first id that is missing. Unlike the other bindings, the root is kept
 * as a plain View and is not cast.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

import java.util.Objects;

public final class HeaderMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNickName;

  private HeaderMainBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvEdit, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvEdit = tvEdit;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" if no container is given, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent itself, so no separate
    // addView call is needed.
    inflater.inflate(R.layout.header_main, parent);
    // Binding the parent, not the inflated view, means lookups search the whole container;
    // findViewById returns the first match in the container's tree, so another view there with one
    // of these ids could be picked up instead.
    return bind(parent);
  }

  @NonNull
  public static HeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      return new HeaderMainBinding(rootView, ivAvatar, tvEdit, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
