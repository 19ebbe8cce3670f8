/*
 * Binds a layout whose root is a ConstraintLayout to eleven child views: two CircularProgress
 * controls, a ClickOrLongButton, four Guidelines, an ImageView, a CircularProgressView, a
 * RelativeLayout and a TextView. Both inflate methods pass the new root to bind. bind looks up the
 * eleven views by resource ID in declaration order and calls the private constructor only when all
 * are found. A missing view ends bind with a NullPointerException naming its resource, so no
 * binding ever holds a null view.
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

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.priromex.circularprogressview.CircularProgress;
import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.widget.clickorlongbutton.ClickOrLongButton;

import androidx.viewbinding.ViewBindings;

public final class LayoutPhotovideoOperateZjhBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnConfirm share the CircularProgress type, while pbConfirm uses the separate
   * CircularProgressView class, so their methods differ.
   */
  @NonNull
  public final CircularProgress btnCancel;

  @NonNull
  public final ClickOrLongButton btnClickOrLong;

  @NonNull
  public final CircularProgress btnConfirm;

  /**
   * A ConstraintLayout Guideline is not drawn; other views in the layout are constrained against
   * its position. Each of the four must still exist by ID for bind to succeed.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline72;

  @NonNull
  public final Guideline guideline88;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final CircularProgressView pbConfirm;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so the only way to get an instance is through bind, after all eleven views are found.
   */
  private LayoutPhotovideoOperateZjhBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgress btnCancel, @NonNull ClickOrLongButton btnClickOrLong,
      @NonNull CircularProgress btnConfirm, @NonNull Guideline guideline12,
      @NonNull Guideline guideline28, @NonNull Guideline guideline72, @NonNull Guideline guideline88,
      @NonNull ImageView ivRing, @NonNull CircularProgressView pbConfirm,
      @NonNull RelativeLayout rlEdit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClickOrLong = btnClickOrLong;
    this.btnConfirm = btnConfirm;
    this.guideline12 = guideline12;
    this.guideline28 = guideline28;
    this.guideline72 = guideline72;
    this.guideline88 = guideline88;
    this.ivRing = ivRing;
    this.pbConfirm = pbConfirm;
    this.rlEdit = rlEdit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root gets no parent, so it is not attached and is not given layout params from one.
   */
  @NonNull
  public static LayoutPhotovideoOperateZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params. Attaching happens separately
   * through addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutPhotovideoOperateZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.layout_photovideo_operate_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotovideoOperateZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The first failed lookup breaks past the return, leaving id on that view. For example, if
    // ivRing is missing, the three views after it are never searched and the message names ivRing.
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

      id = ResourceIds.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = ResourceIds.id.pbConfirm;
      CircularProgressView pbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pbConfirm == null) {
        break missingId;
      }

      id = ResourceIds.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutPhotovideoOperateZjhBinding((ConstraintLayout) rootView, btnCancel,
          btnClickOrLong, btnConfirm, guideline12, guideline28, guideline72, guideline88, ivRing,
          pbConfirm, rlEdit, tvTip);
    }
    // The numeric ID is turned into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
