/*
 * Binds the activity_invoice layout, which needs only the included toolbar. inflate reads the
 * layout and optionally adds it to a parent, and bind finds layout_toolbar, wraps it as a
 * BaseToolbarBinding and stores it with the LinearLayout root.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ActivityInvoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseToolbarBinding layoutToolbar;

    private ActivityInvoiceBinding(@NonNull LinearLayout rootView,
        @NonNull BaseToolbarBinding layoutToolbar) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_toolbar;
            View layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // Wrapped only after the null check above, so BaseToolbarBinding.bind is never given
            // null.
            BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

            return new ActivityInvoiceBinding((LinearLayout) rootView, binding_layoutToolbar);
        }
        // Reached only when layout_toolbar is absent; the message gives its full resource name
        // rather than the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
