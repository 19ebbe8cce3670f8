/*
 * Binds five views, a CheckView, three ImageViews and a TextView, whose layout is inflated
 * straight into a caller-supplied parent. Unlike the other inflate methods, this one needs a
 * parent. Because inflate attaches the layout's children to the parent, the parent itself becomes
 * the binding root. bind then finds all five views under that root and builds the binding only
 * when each exists; otherwise it throws a NullPointerException naming the missing one.
 */
package com.priromex.multimedia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.album.widget.CheckView;

import androidx.viewbinding.ViewBindings;

public final class MediaGridContentZjhBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root is whatever parent was passed in; no cast is made, so
   * any view class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView tvVideoDuration;

  private MediaGridContentZjhBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gif, @NonNull ImageView imgVideo, @NonNull ImageView mediaThumbnail,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.imgVideo = imgVideo;
    this.mediaThumbnail = mediaThumbnail;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent, because the layout is always inflated into one.
   */
  @NonNull
  public static MediaGridContentZjhBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent", before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so nothing else needs to
    // be added.
    inflater.inflate(ResourceIds.layout.media_grid_content_zjh, parent);
    // bind runs on parent, not on a new view, so the lookups search parent's children and parent
    // becomes getRoot().
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks past the return, leaving id on the missing view. For example, if
    // imgVideo is absent, the last two lookups never run and the message names imgVideo.
    missingId: {
      id = ResourceIds.id.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = ResourceIds.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = ResourceIds.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // The resource ID is media_thumbnail, while the field is mediaThumbnail.
      id = ResourceIds.id.media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = ResourceIds.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new MediaGridContentZjhBinding(rootView, checkView, gif, imgVideo, mediaThumbnail,
          tvVideoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
