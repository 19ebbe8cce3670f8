/*
 * Binds one preview item layout: a ConstraintLayout root holding a PhotoView for the image and an
 * ImageView for the video play button. inflate builds the tree and passes it to bind. bind finds
 * the PhotoView first, then the button, and builds the binding only when both are found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.priromex.multimedia.ResourceIds;

public final class FragmentPreviewItemZjhBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PhotoView imageView;

    @NonNull
    public final ImageView videoPlayButton;

    /**
     * Reached only from bind, once both children have been found, so neither field is null.
     */
    private FragmentPreviewItemZjhBinding(@NonNull ConstraintLayout rootView,
            @NonNull PhotoView imageView, @NonNull ImageView videoPlayButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.videoPlayButton = videoPlayButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreviewItemZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewItemZjhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; the view is added to it below, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.fragment_preview_item_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewItemZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The resource ids are image_view and video_play_button while the fields are
            // camelCase, so the error message shows the resource name and not the field name.
            id = ResourceIds.id.image_view;
            PhotoView imageView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.id.video_play_button;
            ImageView videoPlayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayButton == null) {
                break missingId;
            }

            // Casting the root assumes a ConstraintLayout; another root type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentPreviewItemZjhBinding((ConstraintLayout) rootView, imageView,
                    videoPlayButton);
        }
        // For example, if the PhotoView is found but the play button is not, id equals
        // ResourceIds.id.video_play_button and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
