/*
 * Binds six EditText code fields. As with the order-state binding, the root is the caller's parent
 * container rather than a view from the layout. inflate attaches the layout's content to the
 * parent, then bind searches that parent. bind looks up etCode1 through etCode6 in order inside a
 * labelled block. The first ID not found ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

/**
 * This class holds references to views inflated from the {@code
 * R.layout.view_verification_code_input} layout file.
 */
public final class ViewVerificationCodeInputBinding implements ViewBinding {
  /**
   * This holds the view given to bind. When inflate is used, it is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final EditText etCode5;

  @NonNull
  public final EditText etCode6;

  /**
   * Each field is stored as given; bind calls this only once all six lookups have returned
   * non-null views.
   */
  private ViewVerificationCodeInputBinding(@NonNull View rootView, @NonNull EditText etCode1,
      @NonNull EditText etCode2, @NonNull EditText etCode3, @NonNull EditText etCode4,
      @NonNull EditText etCode5, @NonNull EditText etCode6) {
    this.rootView = rootView;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant, because the parent itself becomes the root; a null parent is
   * rejected before inflating.
   */
  @NonNull
  public static ViewVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.view_verification_code_input, parent);
    // The parent is bound rather than the returned view, so the lookups cover everything under the
    // parent.
    return bind(parent);
  }

  /**
   * The root is not cast, so any View whose subtree holds all six IDs as EditTexts is accepted.
   */
  @NonNull
  public static ViewVerificationCodeInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching. For example, if etCode1 and etCode2 exist but etCode3
      // does not, id is etCode3 at the break, the message names it, and etCode4 to etCode6 are
      // never searched.
      id = R.id.etCode1;
      EditText etCode1 = rootView.findViewById(id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.etCode2;
      EditText etCode2 = rootView.findViewById(id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.etCode3;
      EditText etCode3 = rootView.findViewById(id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.etCode4;
      EditText etCode4 = rootView.findViewById(id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.etCode5;
      EditText etCode5 = rootView.findViewById(id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.etCode6;
      EditText etCode6 = rootView.findViewById(id);
      if (etCode6 == null) {
        break missingId;
      }

      // This is reached only when all six fields were found.
      return new ViewVerificationCodeInputBinding(rootView, etCode1, etCode2, etCode3, etCode4,
          etCode5, etCode6);
    }
    // This is reached only by a break, with id holding the first ID in order from etCode1 to
    // etCode6 that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
