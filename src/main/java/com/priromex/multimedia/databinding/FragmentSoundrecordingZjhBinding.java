/*
 * Binds a layout whose root is a RelativeLayout to two child views, a Chronometer and a
 * SoundRecordingLayout. Both inflate methods end in bind, which builds the binding only after both
 * lookups by resource ID succeed. Otherwise it throws a NullPointerException naming the missing
 * view.
 */
package com.priromex.multimedia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.recorder.widget.SoundRecordingLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSoundrecordingZjhBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Platform Chronometer, which counts elapsed time from its base once started.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final SoundRecordingLayout pvLayout;

  private FragmentSoundrecordingZjhBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chronometer, @NonNull SoundRecordingLayout pvLayout) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.pvLayout = pvLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundrecordingZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root during inflation, but the root is attached only by
   * the addView below. That call requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentSoundrecordingZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_soundrecording_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundrecordingZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in order and stop at the first failure. If chronometer exists but pvLayout does
    // not, control breaks past the return and the message names pvLayout.
    missingId: {
      id = ResourceIds.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = ResourceIds.id.pvLayout;
      SoundRecordingLayout pvLayout = ViewBindings.findChildViewById(rootView, id);
      if (pvLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentSoundrecordingZjhBinding((RelativeLayout) rootView, chronometer, pvLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
