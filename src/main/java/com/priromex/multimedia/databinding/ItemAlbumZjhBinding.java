/*
 * Binds a layout whose root is a RelativeLayout to one ImageView and two TextViews, found by
 * resource ID. Both inflate paths finish in bind. It returns a binding only when all three views
 * exist, and otherwise throws a NullPointerException naming the first one missing, checked in the
 * order imgFirst, tvName, tvSign.
 */
package com.priromex.multimedia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priromex.multimedia.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ItemAlbumZjhBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  private ItemAlbumZjhBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFirst,
      @NonNull TextView tvName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.imgFirst = imgFirst;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is neither attached nor given parent-based layout params; the caller adds getRoot()
   * to a hierarchy.
   */
  @NonNull
  public static ItemAlbumZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemAlbumZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_album_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A missing view breaks past the return with id still set to it. For example, if tvName is
    // absent, tvSign is never searched and the error names tvName.
    missingId: {
      id = ResourceIds.id.imgFirst;
      ImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = ResourceIds.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemAlbumZjhBinding((RelativeLayout) rootView, imgFirst, tvName, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
