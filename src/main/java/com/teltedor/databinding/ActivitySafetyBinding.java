/*
 * Holds the safety layout's views, a LinearLayout root with the TextViews btnAuth, btnContact,
 * btnPolice and btnService and the ImageButton btnUp. bind checks the five ids in order and either
 * returns a full binding or throws a NullPointerException naming the first one missing. No toolbar
 * binding is nested here, so every field is a plain view.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltedor.R;

public final class ActivitySafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout may use any TextView subclass for it and the progress
   * extensions apply directly.
   */
  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnPolice;

  @NonNull
  public final TextView btnService;

  /**
   * ImageButton is not a TextView, so the text-based progress extensions do not apply to btnUp.
   */
  @NonNull
  public final ImageButton btnUp;

  private ActivitySafetyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAuth, @NonNull TextView btnContact, @NonNull TextView btnPolice, @NonNull TextView btnService, @NonNull ImageButton btnUp) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnContact = btnContact;
    this.btnPolice = btnPolice;
    this.btnService = btnService;
    this.btnUp = btnUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_auth;
      TextView btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_police;
      TextView btnPolice = ViewBindings.findChildViewById(rootView, id);
      if (btnPolice == null) {
        break missingId;
      }

      id = R.id.btn_service;
      TextView btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      return new ActivitySafetyBinding((LinearLayout) rootView, btnAuth, btnContact, btnPolice, btnService, btnUp);
    }
    // Reached only via break; e.g. if btn_police is absent after btn_auth and btn_contact were
    // found, id is R.id.btn_police and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
