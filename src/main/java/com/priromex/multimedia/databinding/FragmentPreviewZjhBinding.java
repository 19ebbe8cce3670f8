/*
 * Binds a layout whose root is a ConstraintLayout to thirteen typed child views, including a
 * Group, a ProgressBar, a SharedAnimationView, a CheckView and a CheckRadioView. Both inflate
 * methods end in bind, and you can also call bind directly on a view you inflated yourself. bind
 * looks up every view by resource ID and calls the private constructor only after the last lookup
 * succeeds. So a binding holds all thirteen non-null views, or it is never created and a
 * NullPointerException names the view that is missing.
 */
package com.priromex.multimedia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.priromex.multimedia.ResourceIds;
import com.priromex.multimedia.album.widget.CheckRadioView;
import com.priromex.multimedia.album.widget.CheckView;
import com.priromex.multimedia.sharedanimation.SharedAnimationView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPreviewZjhBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot. bind casts the given root to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references, so those views are shown or hidden together.
   */
  @NonNull
  public final Group groupOriginal;

  @NonNull
  public final ImageButton iBtnBack;

  @NonNull
  public final CheckRadioView original;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies the lookup, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View originalLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SharedAnimationView sharedAnimationView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentPreviewZjhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull TextView buttonApply,
      @NonNull CheckView checkView, @NonNull ConstraintLayout constraintLayout,
      @NonNull Group groupOriginal, @NonNull ImageButton iBtnBack,
      @NonNull CheckRadioView original, @NonNull View originalLayout,
      @NonNull ProgressBar pbLoading, @NonNull SharedAnimationView sharedAnimationView,
      @NonNull TextView tvEdit, @NonNull TextView tvOriginal, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.checkView = checkView;
    this.constraintLayout = constraintLayout;
    this.groupOriginal = groupOriginal;
    this.iBtnBack = iBtnBack;
    this.original = original;
    this.originalLayout = originalLayout;
    this.pbLoading = pbLoading;
    this.sharedAnimationView = sharedAnimationView;
    this.tvEdit = tvEdit;
    this.tvOriginal = tvOriginal;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to build layout params from, and
   * nothing is attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentPreviewZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so the root's layout params are built for it; attaching is
   * left to addView below. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentPreviewZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_preview_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewZjhBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block past the return, so control reaches the throw with
    // id holding the ID that was not found. For example, if tvEdit is absent, the nine lookups
    // before it succeed, tvOriginal and tvSize are never searched, and the message names tvEdit.
    missingId: {
      id = ResourceIds.id.bottomToolbar;
      ConstraintLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonApply;
      TextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = ResourceIds.id.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = ResourceIds.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.groupOriginal;
      Group groupOriginal = ViewBindings.findChildViewById(rootView, id);
      if (groupOriginal == null) {
        break missingId;
      }

      id = ResourceIds.id.iBtnBack;
      ImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.original;
      CheckRadioView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = ResourceIds.id.originalLayout;
      View originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.sharedAnimationView;
      SharedAnimationView sharedAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (sharedAnimationView == null) {
        break missingId;
      }

      id = ResourceIds.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.tvOriginal;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = ResourceIds.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentPreviewZjhBinding((ConstraintLayout) rootView, bottomToolbar, buttonApply,
          checkView, constraintLayout, groupOriginal, iBtnBack, original, originalLayout, pbLoading,
          sharedAnimationView, tvEdit, tvOriginal, tvSize);
    }
    // Turns the numeric ID into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
