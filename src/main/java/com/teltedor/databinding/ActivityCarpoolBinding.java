/*
 * Wraps the activity_carpool layout, whose root LinearLayout is the only view it keeps. inflate
 * reads the layout and optionally adds it to a parent, and bind casts the root into the holder
 * that getRoot returns.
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

public final class ActivityCarpoolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityCarpoolBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarpoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarpoolBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root is returned; a true attachToParent
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_carpool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarpoolBinding bind(@NonNull View rootView) {
        // Needed because bind looks up no children. Without it, a null root would cast without
        // error and give a holder whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityCarpoolBinding((LinearLayout) rootView);
    }
}
