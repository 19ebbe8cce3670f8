/*
 * Adapts one object to many callback and accessor interfaces: each constructor stores a payload in
 * target and a tag in kind, and each method casts target to the one type it works with. Among the
 * methods, only onFailure and the two-argument onApplyWindowInsets branch on kind. Every other
 * method relies on the caller to invoke it only on a holder built around the matching type,
 * because a mismatched target fails with ClassCastException. Where a payload is shared across
 * threads, the methods lock on the payload's own monitor, such as the push task's lock or the
 * pending-mode reference, rather than on this holder.
 */
package library.version;

import accessibility.ViewCommand;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.Image;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.compose.animation.core.C_2;
import androidx.compose.animation.core.H_2;
import androidx.compose.animation.core.I_2;
import androidx.compose.animation.core.U0_2;
import androidx.compose.animation.core.f_2;
import androidx.compose.foundation.gestures.J0_2;
import androidx.compose.foundation.gestures.snapping.i_2;
import androidx.compose.foundation.gestures.snapping.n_2;
import androidx.compose.foundation.lazy.A_2;
import androidx.compose.foundation.lazy.layout.l0_2;
import androidx.compose.foundation.lazy.q_2;
import androidx.compose.runtime.u1_2;
import androidx.compose.ui.graphics.W_2;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import checks.Checks;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import common.CaptureController;
import common.DrawScopeState;
import common.ImageFrame;

import concurrent.PendingResult;

import coordinator.ChildBehavior;
import coordinator.ChildLayoutParams;

import fab.CollapsedSize;

import functional.Mapper;

import functions.UnaryCallback;

import futures.AsyncTransform;
import futures.CombinedFuture;
import futures.FutureListener;
import futures.FutureUtils;

import insets.InsetPadding;
import insets.InsetsCallback;
import insets.PaddingInsetsListener;

import io.FileStore;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import logging.CameraLogger;

import media.PlaneSource;

import pager.PagerAccessibilityProvider;

import push.PushMessage;
import push.PushMessageService;
import push.PushTask;

import quirks.QuirkSet;

import request.CachingMode;
import request.DecodeOptions;
import request.LoadRequest;
import request.RequestKeys;
import request.TransformKeys;

import size.PrecisionMode;
import size.ScaleMode;
import size.TargetSize;

import text.TextHelper;

import video.EncoderSession;

import zoom.ZoomController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public final class TypedHolder implements FutureListener, OnApplyWindowInsetsListener, PaddingInsetsListener,
    ViewCommand, AsyncTransform, l_2, PlaneSource, CollapsedSize, InsetsCallback,
    androidx.compose.animation.core.u_2, androidx.compose.foundation.gestures.snapping.b_2 {
  /**
   * Volatile, so a reference written by one thread is visible to others without locking.
   */
  public static volatile TypedHolder INSTANCE;
  /**
   * Set once per constructor: onFailure checks for 2 and onApplyWindowInsets for 4; the
   * convenience constructors fix it at 11, 23, 25 or 27.
   */
  public final int kind;
  /**
   * Payload every method casts; its runtime type must match the method being called, and it stays
   * null for a holder built with index 21.
   */
  public Object target;

  public TypedHolder(int pos, Object pojo) {
    this.kind = pos;
    this.target = pojo;
  }

  public static l0_2 schedulePrefetch(TypedHolder holder, int index) {
    A_2 state = (A_2) holder.target;
    // Read the layout info without registering a snapshot read observation.
    androidx.compose.runtime.snapshots.h_2 snapshot = androidx.compose.runtime.snapshots.g_2.a();
    UnaryCallback readObserver = snapshot != null ? snapshot.e() : null;
    androidx.compose.runtime.snapshots.h_2 previous = androidx.compose.runtime.snapshots.g_2.b(snapshot);
    q_2 layoutInfo;
    try {
      layoutInfo = (q_2) ((u1_2) state.f).getValue();
    } finally {
      androidx.compose.runtime.snapshots.g_2.e(snapshot, previous, readObserver);
    }
    return state.p.a(index, layoutInfo.j, state.d, new U0_2(index, layoutInfo));
  }

  @Override
  public void onFailure(Throwable t) {
    // Kind 2 only closes the frame. Every other kind treats the target as an encoder session and
    // logs the cause before releasing it.
    switch (kind) {
      case 2:
        ((ImageFrame) target).close();
        return;
      default:
        CameraLogger.error("VideoEncoderSession", "VideoEncoder configuration failed.", t);
        ((EncoderSession) target).release();
        return;
    }
  }

  @Override
  public boolean perform(View view) {
    ViewPager2 pager = (ViewPager2) view;
    PagerAccessibilityProvider provider = (PagerAccessibilityProvider) target;
    int nextItem = pager.getCurrentItem() + 1;
    ViewPager2 viewPager = (ViewPager2) provider.viewPager;
    if (viewPager.r) {
      viewPager.d(nextItem, true);
    }
    return true;
  }

  @Override
  public PendingResult apply(Object input) {
    // The mapper runs synchronously on the calling thread and its value is wrapped in an
    // already-completed future; an exception from the mapper propagates out of this method instead
    // of failing the future.
    return FutureUtils.immediateFuture(((Mapper) target).apply(input));
  }

  /**
   * A successful task with a null result is logged as a parse failure and not forwarded. On
   * failure, the exception is read under the task lock because trySetException writes it under
   * that lock, and the log message depends on whether it is a JSONException.
   */
  public void onTaskComplete(PushTask task) {
    if (task.isSuccessful()) {
      PushMessage message = (PushMessage) task.getResult();
      if (message != null) {
        Log.i("HonorMessageService", "onMessageReceived. msgId is " + message.msgId);
        ((PushMessageService) target).onMessageReceived(message);
        return;
      }
      Log.i("HonorMessageService", "parse remote data failed.");
      return;
    }
    Exception exception;
    synchronized (task.lock) {
      exception = (Exception) task.exception;
    }
    Log.e("HonorMessageService",
        exception instanceof JSONException ? "parse remote json data message error."
            : "parse remote data message error.");
  }

  /**
   * Each inset value is stored only when its flag on the bar is set. Only a change in the b() or
   * c() value cancels both animators and reruns I() and H(); a new a() value is stored without
   * that. The insets come back unchanged in every case.
   */
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetPadding padding) {
    BottomAppBar bar = (BottomAppBar) target;
    if (bar.j0) {
      bar.p0 = insets.a();
    }
    boolean leftChanged = false;
    boolean rightChanged = false;
    if (bar.k0) {
      leftChanged = bar.r0 != insets.b();
      bar.r0 = insets.b();
    }
    if (bar.l0) {
      rightChanged = bar.q0 != insets.c();
      bar.q0 = insets.c();
    }
    if (!leftChanged && !rightChanged) {
      return insets;
    }
    Animator menuAnimator = bar.a0;
    if (menuAnimator != null) {
      menuAnimator.cancel();
    }
    Animator animator = bar.W;
    if (animator != null) {
      animator.cancel();
    }
    bar.I();
    bar.H();
    return insets;
  }

  /**
   * Completes the task at most once: under the lock, the first of trySetException or trySetResult
   * wins and later calls do nothing. notifyAll wakes threads waiting on that lock, and listeners
   * are dispatched while it is still held.
   */
  public void trySetException(Exception exception) {
    PushTask task = (PushTask) target;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.exception = exception;
        task.lock.notifyAll();
        task.dispatchListeners();
      }
    }
  }

  /**
   * Because complete is set before the value is stored, a task ends up holding either a result or
   * an exception, never both.
   */
  public void trySetResult(Object result) {
    PushTask task = (PushTask) target;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.result = result;
        task.lock.notifyAll();
        task.dispatchListeners();
      }
    }
  }

  /**
   * commit writes synchronously; a null target or editor makes this a silent no-op, whereas
   * putString reports false in the same case.
   */
  public void remove(String key) {
    SharedPreferences preferences = (SharedPreferences) target;
    if (preferences != null) {
      SharedPreferences.Editor editor = preferences.edit();
      if (editor != null) {
        editor.remove(key).commit();
      }
    }
  }

  /**
   * Width here, height and getLayoutParams all return the collapsed size, giving a square
   * collapsed button; start and end padding likewise share one collapsed padding value.
   */
  @Override
  public int getWidth() {
    return ((ExtendedFloatingActionButton) target).getCollapsedSize();
  }

  /**
   * The index is ignored: the spec built by the two-float constructor is returned for every index.
   */
  @Override
  public H_2 get(int index) {
    return (I_2) target;
  }

  @Override
  public int getHeight() {
    return ((ExtendedFloatingActionButton) target).getCollapsedSize();
  }

  public boolean putString(String key, String value) {
    SharedPreferences preferences = (SharedPreferences) target;
    if (preferences != null) {
      SharedPreferences.Editor editor = preferences.edit();
      if (editor != null) {
        return editor.putString(key, value).commit();
      }
    }
    return false;
  }

  /**
   * The plane accessors delegate straight to the wrapped Image.Plane; pixel and row stride are the
   * byte distances between adjacent pixels and rows in its buffer.
   */
  public ByteBuffer getBuffer() {
    return ((Image.Plane) target).getBuffer();
  }

  public int getPixelStride() {
    return ((Image.Plane) target).getPixelStride();
  }

  /**
   * The completer may be registered only once; a second call fails checkState. The returned label
   * embeds this holder's toString.
   */
  @Override
  public String l(k_2 completer) {
    CombinedFuture future = (CombinedFuture) target;
    Checks.checkState(future.resultCompleter == null, "The result can only set once!");
    future.resultCompleter = completer;
    return "ListFuture[" + this + "]";
  }

  @Override
  public Object m(J0_2 scope, Float initialOffset, Float initialVelocity, UnaryCallback onOffsetUpdate,
      i_2 continuation) {
    Object result = n_2.a(scope, initialOffset.floatValue(), f_2.b(0.0F, initialVelocity.floatValue(), 28),
        (C_2) target, onOffsetUpdate, continuation);
    // The suspension marker is passed back unchanged so the caller's coroutine suspends; any other
    // value is the finished result and is cast.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return (androidx.compose.foundation.gestures.snapping.a_2) result;
  }

  public int getRowStride() {
    return ((Image.Plane) target).getRowStride();
  }

  @Override
  public int getPaddingStart() {
    return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
  }

  /**
   * Kind 4 treats the target as a CoordinatorLayout and every other kind as an AppBarLayout. Both
   * do work only when the insets differ from the stored ones, and Objects.equals lets a null
   * stored value count as different.
   */
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    switch (kind) {
      case 4: {
        CoordinatorLayout layout = (CoordinatorLayout) target;
        if (!Objects.equals(layout.o, insets)) {
          layout.o = insets;
          // The layout skips drawing only when there is no top inset and no background, because
          // then it has nothing to paint.
          boolean hasTopInset = insets.d() > 0;
          layout.p = hasTopInset;
          layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
          if (!insets.a.o()) {
            // Now dispatch to the Behaviors
            int childCount = layout.getChildCount();
            // Each fitting child with a behavior may replace the insets passed on to the next
            // child; children without fitsSystemWindows or without a behavior are skipped, and the
            // loop stops once o() on the returned insets is true.
            for (int i = 0; i < childCount; i++) {
              View child = layout.getChildAt(i);
              int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
              if (child.getFitsSystemWindows()) {
                ChildBehavior behavior = ((ChildLayoutParams) child.getLayoutParams()).behavior;
                if (behavior != null) {
                  insets = behavior.onApplyWindowInsets(layout, child, insets);
                  if (insets.a.o()) {
                    break;
                  }
                }
              }
            }
          }
          // Relayout is requested whenever the stored insets changed, even when o() was already
          // true and no behavior ran.
          layout.requestLayout();
        }
        // This is the value left by the last behavior that ran, so it may differ from the
        // argument.
        return insets;
      }
      default: {
        AppBarLayout appBar = (AppBarLayout) target;
        int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
        WindowInsetsCompat newInsets;
        // An app bar that doesn't fit system windows stores null, so repeated calls compare equal
        // and skip the relayout; the original insets are still returned.
        if (appBar.getFitsSystemWindows()) {
          newInsets = insets;
        } else {
          newInsets = null;
        }
        if (!Objects.equals(appBar.g, newInsets)) {
          appBar.g = newInsets;
          appBar.setWillNotDraw(!(appBar.u != null && appBar.getTopInset() > 0));
          appBar.requestLayout();
        }
        return insets;
      }
    }
  }

  @Override
  public void onSuccess(Object result) {
    // Nothing to do once the operation succeeds.
  }

  /**
   * Size is a long holding the width's float bits in the high 32 bits and the height's in the low
   * 32. For example, 100×50 inset by 10 on every side becomes 80×30, repacked the same way. A
   * negative width or height is reported through W_2.a, and the canvas is then shifted by (left,
   * top) using the same call that translate uses.
   */
  public void inset(float left, float top, float right, float bottom) {
    DrawScopeState state = (DrawScopeState) target;
    androidx.compose.ui.graphics.w_2 canvas = state.getCanvas();
    float width = Float.intBitsToFloat((int) (state.getSize() >> 32)) - (right + left);
    float height = Float.intBitsToFloat((int) (state.getSize() & 0xffffffffL)) - (bottom + top);
    long widthBits = Float.floatToRawIntBits(width);
    // Masking the height bits stops the sign extension of a negative float's bit pattern from
    // overwriting the width half.
    long newSize = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
    if (!(Float.intBitsToFloat((int) (newSize >> 32)) >= 0.0F
        && Float.intBitsToFloat((int) (newSize & 0xffffffffL)) >= 0.0F)) {
      W_2.a("Width and height must be greater than or equal to zero");
    }
    state.setSize(newSize);
    canvas.p(left, top);
  }

  public void onScale(float scaleFactor, float focusX, float focusY) {
    ZoomController controller = (ZoomController) target;
    if (!(controller.getScale() < controller.maxScale) && !(scaleFactor < 1.0F)) {
      return;
    }
    controller.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
    controller.applyMatrix();
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams() {
    ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) target;
    return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
  }

  /**
   * Copies the request's settings into decode options and adjusts two extras. The bitmap config
   * falls back to ARGB_8888 when it fails either check below. RGB_565 stays enabled only if the
   * request allows it, has no transformations, and the resulting config isn't ALPHA_8. The extras
   * start from the request's defaults combined with its own, and only the values changed here are
   * written.
   */
  public DecodeOptions createOptions(LoadRequest request, TargetSize size) {
    Context context = request.context;
    ScaleMode scale = request.scale;
    PrecisionMode precision = request.precision;
    FileStore fileSystem = request.fileSystem;
    CachingMode memoryCachePolicy = request.memoryCachePolicy;
    CachingMode diskCachePolicy = request.diskCachePolicy;
    CachingMode networkCachePolicy = request.networkCachePolicy;
    coil3.n_2 configKey = RequestKeys.BITMAP_CONFIG;
    Bitmap.Config config = (Bitmap.Config) coil3.t_2.d(request, configKey);
    coil3.n_2 rgb565Key = RequestKeys.ALLOW_RGB_565;
    boolean allowRgb565 = (Boolean) coil3.t_2.d(request, rgb565Key);
    coil3.n_2 transformationsKey = TransformKeys.TRANSFORMATIONS;
    // Passes when the request has no transformations or its config is contained in l_2.a.
    boolean validConfig = ((List) coil3.t_2.d(request, transformationsKey)).isEmpty()
        || kotlin.collections.q_2.J(coil3.util.l_2.a, (Bitmap.Config) coil3.t_2.d(request, configKey));
    // Fails only when f_2.c accepts the config and the request does not allow hardware bitmaps.
    boolean validHardware = !(coil3.util.f_2.c((Bitmap.Config) coil3.t_2.d(request, configKey))
        && coil3.util.f_2.c((Bitmap.Config) coil3.t_2.d(request, configKey))
        && !((Boolean) coil3.t_2.d(request, RequestKeys.ALLOW_HARDWARE)).booleanValue());
    if (!validConfig || !validHardware) {
      config = Bitmap.Config.ARGB_8888;
    }
    boolean useRgb565 = allowRgb565
        && ((List) coil3.t_2.d(request, transformationsKey)).isEmpty()
        && config != Bitmap.Config.ALPHA_8;
    Map map = kotlin.collections.C_2.M(kotlin.collections.C_2.H(request.defaults.extras.a, request.extras.a));
    // Compares against the request's own config so the entry is written only when the fallback
    // changed it; a null config removes the key rather than storing null.
    if (config != (Bitmap.Config) coil3.t_2.d(request, configKey)) {
      if (config != null) {
        map.put(configKey, config);
      } else {
        map.remove(configKey);
      }
    }
    if (useRgb565 != ((Boolean) coil3.t_2.d(request, rgb565Key)).booleanValue()) {
      map.put(rgb565Key, useRgb565);
    }
    coil3.o_2 extras = new coil3.o_2(coil3.util.f_2.e(map));
    return new DecodeOptions(context, size, scale, precision, null, fileSystem, memoryCachePolicy,
        diskCachePolicy, networkCachePolicy, extras);
  }

  /**
   * The pivot is unpacked from the same high and low float-bit layout. The canvas is shifted to
   * the pivot, the rotation is applied, and the canvas is shifted back, so the rotation turns
   * about the pivot rather than the origin; the three calls must stay in this order.
   */
  public void rotate(long pivot, float degrees) {
    androidx.compose.ui.graphics.w_2 canvas = ((DrawScopeState) target).getCanvas();
    int xBits = (int) (pivot >> 32);
    float pivotX = Float.intBitsToFloat(xBits);
    int yBits = (int) (pivot & 0xffffffffL);
    canvas.p(pivotX, Float.intBitsToFloat(yBits));
    canvas.c(degrees);
    canvas.p(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
  }

  /**
   * Uses the same shift, apply, shift-back order as rotate, so the scaling is centered on the
   * pivot.
   */
  public void scale(float scaleX, float scaleY, long pivot) {
    androidx.compose.ui.graphics.w_2 canvas = ((DrawScopeState) target).getCanvas();
    int xBits = (int) (pivot >> 32);
    float pivotX = Float.intBitsToFloat(xBits);
    int yBits = (int) (pivot & 0xffffffffL);
    canvas.p(pivotX, Float.intBitsToFloat(yBits));
    canvas.b(scaleX, scaleY);
    canvas.p(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
  }

  public void translate(float dx, float dy) {
    ((DrawScopeState) target).getCanvas().p(dx, dy);
  }

  /**
   * The pending mode is taken and cleared together under its own lock, so each queued value is
   * handled at most once. updateMode runs only when that value differs from the current mode, and
   * nothing happens when no mode is queued.
   */
  public void applyPendingMode() {
    CaptureController controller = (CaptureController) target;
    synchronized (controller.pendingMode) {
      Integer pending = (Integer) controller.pendingMode.getAndSet(null);
      if (pending != null) {
        if (pending.intValue() != controller.getMode()) {
          controller.updateMode();
        }
        return;
      }
    }
  }

  @Override
  public int getPaddingEnd() {
    return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
  }

  /**
   * The "push" preferences are moved to device-protected storage at most once. The record flag is
   * written only after moveSharedPreferencesFrom succeeds, so a failed move is retried on the next
   * construction. The target is the device-protected "push" preferences whether or not the move
   * happened.
   */
  public TypedHolder(Context context) {
    this.kind = 25;
    if (context == null) {
      throw new NullPointerException("context is null!");
    }
    Context storageContext = context.createDeviceProtectedStorageContext();
    SharedPreferences records = storageContext.getSharedPreferences("move_to_de_records", 0);
    if (!records.getBoolean("push", false) && storageContext.moveSharedPreferencesFrom(context, "push")) {
      SharedPreferences.Editor editor = records.edit();
      editor.putBoolean("push", true);
      editor.apply();
    }
    target = storageContext.getSharedPreferences("push", 0);
  }

  /**
   * Index 21 leaves target null. Index 26 builds an empty push task whose lock and listener list
   * are ready for trySetResult and trySetException. Any other index gets an empty HashSet, the
   * form LibraryVersionList.describe expects.
   */
  public TypedHolder(int index) {
    this.kind = index;
    switch (index) {
      case 21:
        return;
      case 26: {
        PushTask task = new PushTask();
        task.lock = new Object();
        task.listeners = new ArrayList<>();
        target = task;
        return;
      }
      default:
        target = new HashSet<>();
        return;
    }
  }

  public TypedHolder(QuirkSet quirks) {
    this.kind = 11;
    target = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
  }

  public TypedHolder(TextView t) {
    this.kind = 23;
    target = new TextHelper(t);
  }

  /**
   * Builds the spec that get returns for every index.
   */
  public TypedHolder(float dampingRatio, float stiffness) {
    this.kind = 27;
    target = new I_2(dampingRatio, stiffness, 0.01F);
  }
}
