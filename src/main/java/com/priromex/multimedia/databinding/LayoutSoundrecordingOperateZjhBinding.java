/*
 * Binds a layout whose root is a ConstraintLayout to eleven child views: two CircularProgress
 * controls, a ClickOrLongButton, four Guidelines, two ImageViews, a RelativeLayout and a TextView.
 * Callers inflate with or without a parent, or call bind on a view they already have. bind
 * resolves every view by resource ID in declaration order before constructing the binding. The
 * first missing view stops it with a NullPointerException naming that view, so a returned binding
 * always has all eleven views.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.priromex.circularprogressview.CircularProgress;
import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.widget.clickorlongbutton.ClickOrLongButton;

import androidx.viewbinding.ViewBindings;

public final class LayoutSoundrecordingOperateZjhBinding implements ViewBinding {
  /**
   * Top view of the layout, returned from getRoot; bind casts the given root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgress btnCancel;

  @NonNull
  public final ClickOrLongButton btnClickOrLong;

  @NonNull
  public final CircularProgress btnConfirm;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are positioned against.
   * They are required here like every other view, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline72;

  @NonNull
  public final Guideline guideline88;

  /**
   * ivRecord and ivRing are separate lookups of the same type, so each needs its own ID in the
   * layout.
   */
  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final RelativeLayout rlSoundRecording;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, reached only from bind once every lookup has succeeded.
   */
  private LayoutSoundrecordingOperateZjhBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgress btnCancel, @NonNull ClickOrLongButton btnClickOrLong,
      @NonNull CircularProgress btnConfirm, @NonNull Guideline guideline12,
      @NonNull Guideline guideline28, @NonNull Guideline guideline72, @NonNull Guideline guideline88,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRing,
      @NonNull RelativeLayout rlSoundRecording, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClickOrLong = btnClickOrLong;
    this.btnConfirm = btnConfirm;
    this.guideline12 = guideline12;
    this.guideline28 = guideline28;
    this.guideline72 = guideline72;
    this.guideline88 = guideline88;
    this.ivRecord = ivRecord;
    this.ivRing = ivRing;
    this.rlSoundRecording = rlSoundRecording;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root stays detached and gets no parent-based layout params; the caller
   * adds getRoot() where needed.
   */
  @NonNull
  public static LayoutSoundrecordingOperateZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params while inflating. addView then attaches the root, which
   * throws if attachToParent is true and parent is null.
   */
  @NonNull
  public static LayoutSoundrecordingOperateZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.layout_soundrecording_operate_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundrecordingOperateZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks past the return with id still naming it. For example, if
    // rlSoundRecording is missing, tvTip is never searched and the message names rlSoundRecording.
    missingId: {
      id = ResourceIds.id.btnCancel;
      CircularProgress btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btnClickOrLong;
      ClickOrLongButton btnClickOrLong = ViewBindings.findChildViewById(rootView, id);
      if (btnClickOrLong == null) {
        break missingId;
      }

      id = ResourceIds.id.btnConfirm;
      CircularProgress btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline28;
      Guideline guideline28 = ViewBindings.findChildViewById(rootView, id);
      if (guideline28 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline72;
      Guideline guideline72 = ViewBindings.findChildViewById(rootView, id);
      if (guideline72 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline88;
      Guideline guideline88 = ViewBindings.findChildViewById(rootView, id);
      if (guideline88 == null) {
        break missingId;
      }

      id = ResourceIds.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = ResourceIds.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = ResourceIds.id.rlSoundRecording;
      RelativeLayout rlSoundRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundRecording == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutSoundrecordingOperateZjhBinding((ConstraintLayout) rootView, btnCancel,
          btnClickOrLong, btnConfirm, guideline12, guideline28, guideline72, guideline88, ivRecord,
          ivRing, rlSoundRecording, tvTip);
    }
    // Resolves the ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
