/*
 * Binds the video preview screen: a root ConstraintLayout, a CircularProgressButton, a menu
 * ConstraintLayout, a close ImageView and a VideoView. inflate creates the tree and passes it to
 * bind. bind resolves the four children in field order and treats the root itself as clMain, so
 * getRoot and clMain return the same object. A missing child stops construction with a
 * NullPointerException naming that child.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.widget.progressbutton.CircularProgressButton;

public final class ActivityPreviewVideoZjhBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressButton btnConfirm;

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout clMain;

    /**
     * Found by id below the root, so it is a different object from clMain, which is the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final VideoView vvPreview;

    /**
     * Receives the root twice, as rootView and as clMain, because bind passes the same object for
     * both.
     */
    private ActivityPreviewVideoZjhBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressButton btnConfirm, @NonNull ConstraintLayout clMain,
            @NonNull ConstraintLayout clMenu, @NonNull ImageView imgClose,
            @NonNull VideoView vvPreview) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clMain = clMain;
        this.clMenu = clMenu;
        this.imgClose = imgClose;
        this.vvPreview = vvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewVideoZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewVideoZjhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.layout.activity_preview_video_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewVideoZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = ResourceIds.id.btnConfirm;
            // A view with this id but a different class makes the cast throw ClassCastException,
            // not the missing-view NullPointerException.
            CircularProgressButton btnConfirm = (CircularProgressButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // No lookup or null check is done here because the root is reused as clMain. id keeps
            // the btnConfirm value, and the next step overwrites it before any break can read it.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = ResourceIds.id.clMenu;
            ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = ResourceIds.id.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = ResourceIds.id.vvPreview;
            VideoView vvPreview = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (vvPreview == null) {
                break missingId;
            }

            // The ImageView and VideoView arguments have distinct types, but clMain and clMenu are
            // both ConstraintLayout, so swapping those two would still compile and bind the wrong
            // views.
            return new ActivityPreviewVideoZjhBinding((ConstraintLayout) rootView, btnConfirm, clMain,
                    clMenu, imgClose, vvPreview);
        }
        // For example, if clMenu is absent, btnConfirm has already been found and id equals
        // ResourceIds.id.clMenu, so the message names clMenu and imgClose and vvPreview are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
