/*
 * Binds the activity_hitch layout, whose LinearLayout root holds one required
 * FragmentContainerView. inflate reads the layout and optionally adds it to a parent, and bind
 * checks for that child before building the holder.
 */
package com.teltedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.teltedor.R;

public final class ActivityHitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivityHitchBinding(@NonNull LinearLayout rootView,
        @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hitch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHitchBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the message below can name it if the lookup fails.
        int id;
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = (FragmentContainerView) rootView.findViewById(id);
            if (navHostFragment == null) {
                break missingId;
            }

            // Reached only when the container is found; the root must be a LinearLayout for this
            // cast.
            return new ActivityHitchBinding((LinearLayout) rootView, navHostFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
