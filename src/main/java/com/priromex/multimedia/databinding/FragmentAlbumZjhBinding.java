/*
 * Binds the album screen's views: a CoordinatorLayout root and seventeen children, including a
 * toolbar, text labels, images, a progress bar, an empty-state FrameLayout, a constraint Group and
 * custom ConstraintLayoutBehavior, CheckRadioView and RecyclerLoadMoreView widgets. inflate
 * creates the tree and hands it to bind, which resolves each child in field order. bind fails fast
 * with a NullPointerException naming the first id it cannot find. The root is exposed twice,
 * through getRoot() and through the root field, and both refer to the same object.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.album.widget.CheckRadioView;
import com.priromex.multimedia.album.widget.recyclerview.RecyclerLoadMoreView;
import com.priromex.multimedia.widget.ConstraintLayoutBehavior;

public final class FragmentAlbumZjhBinding implements ViewBinding {

    /**
     * Holds the same object as the public root field; getRoot returns this one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayoutBehavior bottomToolbar;

    @NonNull
    public final TextView buttonApply;

    @NonNull
    public final TextView buttonPreview;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final TextView emptyViewContent;

    /**
     * A ConstraintLayout Group is itself a view in the hierarchy, so it is found by id and
     * null-checked like the other children.
     */
    @NonNull
    public final Group groupOriginal;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final CheckRadioView original;

    /**
     * Declared as plain View because bind stores the lookup result without a cast, so any view
     * class under this id in the layout is accepted.
     */
    @NonNull
    public final View originalLayout;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerLoadMoreView recyclerview;

    /**
     * The root view.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Only cast to View in bind, so any view class under this id satisfies the binding.
     */
    @NonNull
    public final View selectedAlbum;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAlbumTitle;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView tvSize;

    /**
     * Every argument has been null-checked by bind before this runs. The root arrives both as
     * rootView and as root, and the parameter order must match the argument order in bind's return
     * statement.
     */
    private FragmentAlbumZjhBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayoutBehavior bottomToolbar, @NonNull TextView buttonApply,
            @NonNull TextView buttonPreview, @NonNull FrameLayout emptyView,
            @NonNull TextView emptyViewContent, @NonNull Group groupOriginal,
            @NonNull ImageView imgArrow, @NonNull ImageView imgClose,
            @NonNull CheckRadioView original, @NonNull View originalLayout,
            @NonNull ProgressBar pbLoading, @NonNull RecyclerLoadMoreView recyclerview,
            @NonNull CoordinatorLayout root, @NonNull View selectedAlbum, @NonNull Toolbar toolbar,
            @NonNull TextView tvAlbumTitle, @NonNull TextView tvOriginal, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
        this.buttonApply = buttonApply;
        this.buttonPreview = buttonPreview;
        this.emptyView = emptyView;
        this.emptyViewContent = emptyViewContent;
        this.groupOriginal = groupOriginal;
        this.imgArrow = imgArrow;
        this.imgClose = imgClose;
        this.original = original;
        this.originalLayout = originalLayout;
        this.pbLoading = pbLoading;
        this.recyclerview = recyclerview;
        this.root = root;
        this.selectedAlbum = selectedAlbum;
        this.toolbar = toolbar;
        this.tvAlbumTitle = tvAlbumTitle;
        this.tvOriginal = tvOriginal;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlbumZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumZjhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; the view is added to it below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.fragment_album_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = ResourceIds.id.bottomToolbar;
            // If the id exists but belongs to another view class, this cast throws
            // ClassCastException rather than the missing-view NullPointerException.
            ConstraintLayoutBehavior bottomToolbar = (ConstraintLayoutBehavior) ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbar == null) {
                break missingId;
            }

            id = ResourceIds.id.buttonApply;
            TextView buttonApply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonApply == null) {
                break missingId;
            }

            id = ResourceIds.id.buttonPreview;
            TextView buttonPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonPreview == null) {
                break missingId;
            }

            id = ResourceIds.id.emptyView;
            FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ResourceIds.id.emptyViewContent;
            TextView emptyViewContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContent == null) {
                break missingId;
            }

            id = ResourceIds.id.groupOriginal;
            Group groupOriginal = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupOriginal == null) {
                break missingId;
            }

            id = ResourceIds.id.imgArrow;
            ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = ResourceIds.id.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = ResourceIds.id.original;
            CheckRadioView original = (CheckRadioView) ViewBindings.findChildViewById(rootView, id);
            if (original == null) {
                break missingId;
            }

            id = ResourceIds.id.originalLayout;
            // No cast is needed because findChildViewById already returns View.
            View originalLayout = ViewBindings.findChildViewById(rootView, id);
            if (originalLayout == null) {
                break missingId;
            }

            id = ResourceIds.id.pbLoading;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = ResourceIds.id.recyclerview;
            RecyclerLoadMoreView recyclerview = (RecyclerLoadMoreView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The root is taken as it is, with no lookup or null check. id still holds the
            // recyclerview value, and the next assignment overwrites it before any break can use
            // it.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = ResourceIds.id.selectedAlbum;
            View selectedAlbum = (View) ViewBindings.findChildViewById(rootView, id);
            if (selectedAlbum == null) {
                break missingId;
            }

            id = ResourceIds.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.id.tvAlbumTitle;
            TextView tvAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumTitle == null) {
                break missingId;
            }

            id = ResourceIds.id.tvOriginal;
            TextView tvOriginal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = ResourceIds.id.tvSize;
            TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Several parameters share a type (six TextViews, two ImageViews, two plain Views), so
            // swapping two of them here still compiles but binds the wrong views; keep this list
            // in the constructor's order.
            return new FragmentAlbumZjhBinding((CoordinatorLayout) rootView, bottomToolbar, buttonApply,
                    buttonPreview, emptyView, emptyViewContent, groupOriginal, imgArrow, imgClose, original,
                    originalLayout, pbLoading, recyclerview, root, selectedAlbum, toolbar, tvAlbumTitle,
                    tvOriginal, tvSize);
        }
        // For example, with emptyView missing, bottomToolbar, buttonApply and buttonPreview are
        // found, id equals ResourceIds.id.emptyView, and the remaining thirteen lookups never run,
        // so the message names emptyView only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
