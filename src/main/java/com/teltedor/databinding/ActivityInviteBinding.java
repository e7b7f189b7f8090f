/*
 * Binds the activity_invite layout to typed fields. inflate reads the layout and optionally adds
 * it to a parent, and bind finds the two required children, fl_container then layout_toolbar,
 * before building the holder. A missing child makes bind throw a NullPointerException naming its
 * id, and the toolbar is kept as a BaseToolbarBinding.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ActivityInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final BaseToolbarBinding layoutToolbar;

    private ActivityInviteBinding(@NonNull LinearLayout rootView,
        @NonNull FrameLayout flContainer, @NonNull BaseToolbarBinding layoutToolbar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.layoutToolbar = layoutToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the layout's own root; a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View rootView) {
        // Still set to the failed id after a break, which is how the message below knows which
        // view is missing.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            View layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // Wrapped only after its null check, so BaseToolbarBinding.bind always receives an
            // existing view.
            BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

            return new ActivityInviteBinding((LinearLayout) rootView, flContainer,
                binding_layoutToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If both children are missing, only fl_container is reported, since it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
