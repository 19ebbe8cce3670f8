/*
 * Binds the camera screen: a ChildClickableRelativeLayout root with a CameraX PreviewView, a
 * FocusView, a PhotoVideoLayout, an ImageViewTouch, a RecyclerView, three ImageView controls, a
 * menu ConstraintLayout and two plain View lines. inflate creates the tree and calls bind. bind
 * looks up the eleven children in field order and takes the root itself as rlMain. It throws a
 * NullPointerException naming the first id that has no matching view.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.camera.widget.FocusView;
import com.priromex.multimedia.camera.widget.PhotoVideoLayout;
import com.priromex.multimedia.widget.ImageViewTouch;
import com.priromex.multimedia.widget.childclickable.ChildClickableRelativeLayout;

public final class FragmentCameraZjhBinding implements ViewBinding {

    /**
     * Typed as ChildClickableRelativeLayout, so getRoot hands back that subclass without callers
     * needing a cast; it is the same object as rlMain.
     */
    @NonNull
    private final ChildClickableRelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final FocusView focusView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgFlash;

    @NonNull
    public final ImageViewTouch imgPhoto;

    @NonNull
    public final ImageView imgSwitch;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final PhotoVideoLayout pvLayout;

    /**
     * The root view.
     */
    @NonNull
    public final ChildClickableRelativeLayout rlMain;

    /**
     * Only found by id here; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rlPhoto;

    /**
     * vLine1 and vLine2 are held as plain View, so the layout may use any view class for these
     * ids.
     */
    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    /**
     * Receives the root twice, as rootView and rlMain; bind has null-checked every other argument
     * before calling.
     */
    private FragmentCameraZjhBinding(@NonNull ChildClickableRelativeLayout rootView,
            @NonNull ConstraintLayout clMenu, @NonNull FocusView focusView,
            @NonNull ImageView imgClose, @NonNull ImageView imgFlash,
            @NonNull ImageViewTouch imgPhoto, @NonNull ImageView imgSwitch,
            @NonNull PreviewView previewView, @NonNull PhotoVideoLayout pvLayout,
            @NonNull ChildClickableRelativeLayout rlMain, @NonNull RecyclerView rlPhoto,
            @NonNull View vLine1, @NonNull View vLine2) {
        this.rootView = rootView;
        this.clMenu = clMenu;
        this.focusView = focusView;
        this.imgClose = imgClose;
        this.imgFlash = imgFlash;
        this.imgPhoto = imgPhoto;
        this.imgSwitch = imgSwitch;
        this.previewView = previewView;
        this.pvLayout = pvLayout;
        this.rlMain = rlMain;
        this.rlPhoto = rlPhoto;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    @Override
    @NonNull
    public ChildClickableRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraZjhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done below, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.fragment_camera_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = ResourceIds.id.clMenu;
            ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = ResourceIds.id.focusView;
            FocusView focusView = (FocusView) ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }

            id = ResourceIds.id.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = ResourceIds.id.imgFlash;
            ImageView imgFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFlash == null) {
                break missingId;
            }

            id = ResourceIds.id.imgPhoto;
            // A view under this id that is not an ImageViewTouch makes this cast throw
            // ClassCastException instead of the missing-view error.
            ImageViewTouch imgPhoto = (ImageViewTouch) ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            id = ResourceIds.id.imgSwitch;
            ImageView imgSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSwitch == null) {
                break missingId;
            }

            id = ResourceIds.id.previewView;
            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = ResourceIds.id.pvLayout;
            PhotoVideoLayout pvLayout = (PhotoVideoLayout) ViewBindings.findChildViewById(rootView, id);
            if (pvLayout == null) {
                break missingId;
            }

            // No lookup or null check is done because the root is reused as rlMain. id keeps the
            // pvLayout value until the rlPhoto step overwrites it.
            ChildClickableRelativeLayout rlMain = (ChildClickableRelativeLayout) rootView;

            id = ResourceIds.id.rlPhoto;
            RecyclerView rlPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rlPhoto == null) {
                break missingId;
            }

            id = ResourceIds.id.vLine1;
            // The View cast has no effect because findChildViewById already returns View.
            View vLine1 = (View) ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = ResourceIds.id.vLine2;
            View vLine2 = (View) ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // imgClose, imgFlash and imgSwitch are all ImageView, and vLine1 and vLine2 are both
            // View, so swapping any of them here compiles but binds the wrong views; keep the
            // constructor's order.
            return new FragmentCameraZjhBinding((ChildClickableRelativeLayout) rootView, clMenu, focusView,
                    imgClose, imgFlash, imgPhoto, imgSwitch, previewView, pvLayout, rlMain, rlPhoto, vLine1,
                    vLine2);
        }
        // For example, if previewView is absent, the six earlier children are found, id equals
        // ResourceIds.id.previewView, and pvLayout, rlPhoto, vLine1 and vLine2 are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
