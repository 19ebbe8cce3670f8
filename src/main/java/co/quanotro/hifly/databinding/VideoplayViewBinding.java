/*
 * Binds the videoplay_view layout to typed fields. The inflate methods build the views, and bind
 * looks up the required video player under the root, throwing if it is absent.
 */
package co.quanotro.hifly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quanotro.hifly.R;

import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

public final class VideoplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final GSYSampleADVideoPlayer videoPlayer;

  private VideoplayViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlPlay,
      @NonNull GSYSampleADVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.rlPlay = rlPlay;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the inflated
    // layout rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.videoplay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoplayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlPlay is the root view itself, so this cast fails if the layout's root is not a
      // RelativeLayout.
      RelativeLayout rlPlay = (RelativeLayout) rootView;

      id = R.id.video_player;
      GSYSampleADVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoplayViewBinding((RelativeLayout) rootView, rlPlay, videoPlayer);
    }
    // Reached only when the player view is missing; the id's resource name is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
