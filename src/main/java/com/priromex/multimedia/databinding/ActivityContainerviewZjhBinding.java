/*
 * Inflates or wraps a layout whose root is a ConstraintLayout holding one FrameLayout, and exposes
 * both as typed fields. Both inflate overloads lead to bind, which does the lookup and the cast.
 * The instance keeps the views it was built with and never looks them up again.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.ResourceIds;

public final class ActivityContainerviewZjhBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerView;

    /**
     * Private, so every instance comes from bind, which has already checked that the child is not
     * null.
     */
    private ActivityContainerviewZjhBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContainerviewZjhBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContainerviewZjhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout parameters.
        // Attaching is done separately below, and attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(ResourceIds.layout.activity_containerview_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContainerviewZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = ResourceIds.id.fragmentContainerView;
            FrameLayout fragmentContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityContainerviewZjhBinding((ConstraintLayout) rootView, fragmentContainerView);
        }
        // Reached only after a break, so id still holds the identifier whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
