/*
 * Binds a layout whose root is a FrameLayout to two ImageViews looked up by resource ID. Inflation
 * with or without a parent ends in bind, which returns a binding only when both views are found.
 * If one is missing, it throws a NullPointerException that names it.
 */
package com.priromex.multimedia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priromex.multimedia.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ItemImageMultilibraryZjhBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgPhoto;

  private ItemImageMultilibraryZjhBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgCancel, @NonNull ImageView imgPhoto) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageMultilibraryZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation. The root joins parent through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemImageMultilibraryZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_image_multilibrary_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMultilibraryZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // If imgCancel is missing, imgPhoto is never searched and the error names imgCancel. If
    // imgCancel is found but imgPhoto is not, id has moved on and the error names imgPhoto.
    missingId: {
      id = ResourceIds.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemImageMultilibraryZjhBinding((FrameLayout) rootView, imgCancel, imgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
