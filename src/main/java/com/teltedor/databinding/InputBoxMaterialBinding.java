/*
 * Binds the input_box_material layout, exposing an edit field and a description text. Both inflate
 * methods create the tree and funnel into bind. bind finds the two children by id, in that order,
 * and throws with the resource name of whichever is missing first. The resulting binding holds the
 * root and both views for as long as the caller keeps it.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class InputBoxMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMaterial;

  @NonNull
  public final TextView tvDesc;

  private InputBoxMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMaterial,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.etMaterial = etMaterial;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBoxMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBoxMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but the root is not attached here; it is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.input_box_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBoxMaterialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The edit field is looked up first, so if both views are absent the error names
      // et_material.
      id = R.id.et_material;
      EditText etMaterial = rootView.findViewById(id);
      if (etMaterial == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new InputBoxMaterialBinding((ConstraintLayout) rootView, etMaterial, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
