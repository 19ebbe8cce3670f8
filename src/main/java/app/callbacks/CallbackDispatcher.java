/*
 * Adapts many callback interfaces onto one class: each instance holds a final int kind and a
 * target, and each interface method switches on kind, casts target to the type that branch expects
 * and forwards the call. A method whose switch does not list the instance's kind falls to its
 * default branch, and a target of the wrong type there fails the cast with ClassCastException.
 * Branches cover camera frame delivery, CameraX future completers, Gson instance creation,
 * event-store database jobs, Firebase task listeners and UI hooks. postRequest is the one method
 * that does substantial work itself: it sends a gzip-compressed JSON log batch over HTTP and maps
 * the outcome to a BackendResponse.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.Image;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.E1_2;

import com.google.android.material.search.SearchBar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.priromex.multimedia.MainActivity;
import com.priromex.multimedia.album.ui.mediaselection.MediaViewUtil;
import com.priromex.multimedia.album.widget.recyclerview.listener.OnRecyclerViewLoadMoreListener;
import com.priromex.multimedia.camera.ui.camera.manager.CameraPictureManager;
import com.priromex.multimedia.camera.ui.preview.video.PreviewVideoActivity;
import com.priromex.multimedia.preview.PreviewFragment;

import accessibility.TouchExplorationListener;
import audio.AudioInput;
import capture.CaptureNode;
import capture.CaptureRequestState;
import capture.CaptureTracker;
import capture.PendingCapture;
import cct.BackendResponse;
import cct.TransportBackend;
import common.Helpers;
import concurrent.AsyncResult;
import encoders.EncodeException;
import encoding.EncoderHolder;
import eventstore.EventStorage;
import eventstore.EventStore;
import eventstore.MetricsStore;
import fetch.FetchTask;
import functions.IndexedMapper;
import futures.AsyncTransform;
import guard.GuardedBlock;
import holders.Quad;
import jsonenc.JsonEncoderConfig;
import jsonenc.JsonObjectWriter;
import lambdas.ValueCallback;
import log.TransportLog;
import logs.LogBatch;
import logs.LogResponseParser;
import metrics.DropReason;
import metrics.MetricsReport;
import processing.OutputSurface;
import processing.PendingSurface;
import app.dispatch5.SwitchRunnable;
import reflection.ReflectionSupport;
import reprocess.ImageForwarder;
import result.ResultCallback;
import runtime.TransportRoute;
import scheduling.Uploader;
import surface.SurfaceState;
import tasks.CompletionListener;
import tasks.SuccessListener;
import tasks.TaskResult;
import video.IndexedFunction;
import video.IndexedRunnable;
import video.StreamUpdateCallback;
import video.VideoUseCase;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Unified callback dispatcher.
 * The kind selects which callback an instance stands for.
 */
public final class CallbackDispatcher implements
        androidx.camera.core.impl.s0_2,
        androidx.concurrent.futures.l_2,
        ListenerTarget,
        GuardedBlock,
        TouchExplorationListener,
        ResultCallback,
        AsyncTransform,
        SuccessListener,
        CompletionListener,
        com.google.gson.internal.n_2,
        OnRecyclerViewLoadMoreListener,
        androidx.core.view.u_2 {

    /**
     * Chooses the branch in every switching method; because it is final, an instance dispatches
     * the same way for its whole life.
     */
    public final int kind;
    /**
     * Its required type depends on both kind and the method called, and it is cast afresh on each
     * call.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        // Kind 16 pulls a ValueCallback out of target's getValue and passes result to it; kinds
        // 25, 27 and any other kind treat result as an ActivityResult and hand it, with target, to
        // a static method of MainActivity, CameraPictureManager or PreviewFragment.
        switch (kind) {
            case 16:
                ((ValueCallback) ((E1_2) target).getValue()).invoke(result);
                return;
            case 25:
                MainActivity.i((MainActivity) target, (ActivityResult) result);
                return;
            case 27:
                CameraPictureManager.a((CameraPictureManager) target, (ActivityResult) result);
                return;
            default:
                PreviewFragment.b((PreviewFragment) target, (ActivityResult) result);
                return;
        }
    }

    @Override
    public AsyncResult apply(Object input) {
        // Not switched on kind: input goes to target's invoke, and whatever that returns is cast
        // to AsyncResult.
        return (AsyncResult) ((androidx.camera.lifecycle.g_2) target).invoke(input);
    }

    @Override
    public void b(androidx.camera.core.impl.t0_2 reader) {
        // Kind 0 counts and processes images, kind 1 feeds a capture node or fails its pending
        // request, and any other kind forwards frames to an image writer.
        switch (kind) {
            case 0:
                {
                    ImageCounter counter = (ImageCounter) target;
                    // The count is raised under counter.lock, and processImages runs after that
                    // lock is released.
                    synchronized (counter.lock) {
                        counter.imageCount++;
                    }
                    counter.processImages(reader);
                    return;
                }
            case 1:
                {
                    CaptureNode node = (CaptureNode) target;
                    // A null frame and an IllegalStateException from reader.b() end the same way:
                    // the pending request, if there is one, fails with CaptureError code 2, and
                    // the exception path attaches the exception as the cause.
                    try {
                        ImageFrame frame = reader.b();
                        if (frame != null) {
                            node.onImageReceived(frame);
                        } else {
                            // With no current request there is nothing to fail, so the null frame
                            // is simply dropped.
                            PendingCapture pending = (PendingCapture) node.currentRequest;
                            if (pending != null) {
                                // The id is captured and then compared against the request that is
                                // current after the main-thread check, so the failure is applied
                                // only if the same request is still current.
                                int requestId = pending.requestId;
                                CaptureError error = new CaptureError(2, "Failed to acquire latest image", null);
                                Helpers.checkMainThread();
                                PendingCapture current = (PendingCapture) node.currentRequest;
                                if (current != null && current.requestId == requestId) {
                                    CaptureTracker tracker = current.tracker;
                                    CaptureRequestState request = tracker.request;
                                    Helpers.checkMainThread();
                                    // An aborted tracker is left untouched; otherwise one retry is
                                    // consumed if any remain.
                                    if (!tracker.aborted) {
                                        Helpers.checkMainThread();
                                        // For example, remainingRetries 2 becomes 1 and the
                                        // request is retried; at 0 it stays 0, retry is false, and
                                        // the error is posted on the request's executor through a
                                        // SwitchTask built with 10.
                                        int remaining = request.remainingRetries;
                                        boolean retry;
                                        if (remaining > 0) {
                                            request.remainingRetries = remaining - 1;
                                            retry = true;
                                        } else {
                                            retry = false;
                                        }
                                        if (!retry) {
                                            Helpers.checkMainThread();
                                            request.executor.execute(new SwitchTask(10, request, error));
                                        }
                                        // On both paths the tracker is marked complete and its
                                        // completer receives the error; only after that, and only
                                        // when a retry was granted, is the same request handed
                                        // back to the pipeline.
                                        tracker.markComplete();
                                        tracker.captureCompleter.c(error);
                                        if (retry) {
                                            tracker.pipeline.retry(request);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        PendingCapture pending = (PendingCapture) node.currentRequest;
                        if (pending != null) {
                            int requestId = pending.requestId;
                            CaptureError error = new CaptureError(2, "Failed to acquire latest image", e);
                            Helpers.checkMainThread();
                            PendingCapture current = (PendingCapture) node.currentRequest;
                            if (current != null && current.requestId == requestId) {
                                CaptureTracker tracker = current.tracker;
                                CaptureRequestState request = tracker.request;
                                Helpers.checkMainThread();
                                if (!tracker.aborted) {
                                    Helpers.checkMainThread();
                                    boolean retry = false;
                                    int remaining = request.remainingRetries;
                                    if (remaining > 0) {
                                        request.remainingRetries = remaining - 1;
                                        retry = true;
                                    }
                                    if (!retry) {
                                        Helpers.checkMainThread();
                                        request.executor.execute(new SwitchTask(10, request, error));
                                    }
                                    tracker.markComplete();
                                    tracker.captureCompleter.c(error);
                                    if (retry) {
                                        tracker.pipeline.retry(request);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ImageForwarder forwarder = (ImageForwarder) target;
                    // While the forwarder is closed, incoming frames are ignored; all checks and
                    // the queueing happen under forwarder.lock.
                    synchronized (forwarder.lock) {
                        if (!forwarder.closed) {
                            ImageFrame frame = reader.j();
                            // If the frame or its Image is null, nothing is queued.
                            if (frame != null) {
                                Image image = frame.getImage();
                                if (image != null) {
                                    // When overrideTimestamp is set, the stored timestamp replaces
                                    // the image's own unless it is -1, which keeps the original.
                                    // For example, a stored 5000 makes the queued image carry
                                    // 5000.
                                    if (forwarder.overrideTimestamp) {
                                        long timestamp = forwarder.timestamp;
                                        if (timestamp != -1L) {
                                            image.setTimestamp(timestamp);
                                        }
                                    }
                                    forwarder.imageWriter.queueInputImage(image);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Maps the outcome to a BackendResponse. Connection and host-lookup failures give 500,
     * encoding failures and other write-side IOExceptions give 400, and 301, 302 and 307 return
     * the Location URL. A 200 returns the parsed next-request wait, and any other status comes
     * back with no URL and a wait of 0. Only the write phase is caught, so IOExceptions from
     * opening the connection, reading the status or reading the body reach the caller.
     */
    public BackendResponse postRequest(RequestRecord request) throws IOException {
        TransportBackend config = (TransportBackend) target;
        URL url = (URL) request.url;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // Level 4 is Android's INFO, so the URL is logged only when that tag allows info output.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend configuration.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(config.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; the caller receives them with their Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is added only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing these streams at the end of the block finishes the gzip output; the writer is
        // flushed first so buffered JSON reaches the gzip stream before it closes.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                OutputStream stream = new GZIPOutputStream(outputStream)) {
            EncoderHolder encoder = config.encoder;
            LogBatch body = (LogBatch) request.body;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig encoderConfig = (JsonEncoderConfig) encoder.config;
            JsonObjectWriter writer = new JsonObjectWriter(bufferedWriter, encoderConfig.objectEncoders,
                    encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNulls);
            writer.add(body);
            writer.finish();
            writer.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodeException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // getResponseCode blocks until the status line arrives, and an IOException here propagates
        // to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        Integer status = responseCode;
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", status));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any status that is neither a redirect nor 200, for example 400 or 503, is returned
            // with no URL and a wait of 0.
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            BackendResponse response;
            // The body is gunzipped only when the server declares Content-Encoding gzip; otherwise
            // it is parsed as received, and only nextRequestWaitMillis is kept from it.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                    InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                long nextRequestWaitMillis = LogResponseParser.parse(
                        new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
                response = new BackendResponse(responseCode, null, nextRequestWaitMillis);
            }
            return response;
        }
        // For a redirect, the Location header is parsed into the URL returned with the status, and
        // the wait is 0.
        String location = httpURLConnection.getHeaderField("Location");
        return new BackendResponse(responseCode, new URL(location), 0L);
    }

    @Override
    public Object runDatabaseTask() {
        // Each kind runs one event-store job inside a SQLite transaction, or calls inTransaction
        // in the default branch, and returns that job's result.
        switch (kind) {
            case 10:
                {
                    EventStore logStore = (EventStore) (MetricsStore) target;
                    int ignored = MetricsReport.defaultCount;
                    // The Quad is pre-filled with an empty list, and together with map and the
                    // store it goes into the IndexedFunction that withCursor applies to the
                    // log_event_dropped query.
                    Quad logEventDropped = new Quad();
                    logEventDropped.first = null;
                    logEventDropped.second = new ArrayList<>();
                    logEventDropped.third = null;
                    logEventDropped.fourth = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = logStore.getDatabase();
                    database.beginTransaction();
                    MetricsReport report;
                    try {
                        report = (MetricsReport) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                new String[0]), new IndexedFunction(logStore, map, logEventDropped, 4));
                        // setTransactionSuccessful is reached only if the query and fold succeed;
                        // on an exception, endTransaction rolls back and the exception propagates
                        // instead of a report.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return report;
                }
            case 11:
                {
                    EventStore logStore = (EventStore) (EventStorage) target;
                    // Events older than the configured clean-up age are purged. For example, a
                    // clock of 1,000,000 ms and cleanUpAgeMillis of 600,000 give a cutoff of
                    // 400,000, and every event whose timestamp_ms is below that is deleted.
                    long cutoff = logStore.clock.getTime() - logStore.config.cleanUpAgeMillis;
                    SQLiteDatabase database = logStore.getDatabase();
                    database.beginTransaction();
                    int deleted;
                    try {
                        String[] args = {String.valueOf(cutoff)};
                        // Before deleting, old events are counted per transport_name and each
                        // count is recorded as dropped with MESSAGE_TOO_OLD. The count and the
                        // delete use the same cutoff in one transaction, so they cover the same
                        // rows.
                        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                args);
                        try {
                            while (cursor.moveToNext()) {
                                int count = cursor.getInt(0);
                                String transportName = cursor.getString(1);
                                logStore.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                            }
                        } finally {
                            // The cursor closes even if recording a drop throws.
                            cursor.close();
                        }
                        deleted = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // The number of deleted rows is returned, boxed.
                    return deleted;
                }
            case 12:
                {
                    EventStore logStore = (EventStore) (MetricsStore) ((Uploader) target).metricsStore;
                    SQLiteDatabase database = logStore.getDatabase();
                    database.beginTransaction();
                    // All dropped-event counts are cleared and last_metrics_upload_ms is set to
                    // the current clock time in one transaction, so either both take effect or
                    // neither does.
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore.clock.getTime())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
            default:
                {
                    Quad reportState = (Quad) target;
                    // Target is a Quad whose second holds the event storage and whose third is a
                    // RequestRecord. Each TransportRoute returned from inTransaction with
                    // IndexedMapper(16) is passed to schedule with 1 and false, after that call
                    // has returned.
                    for (TransportRoute route : (Iterable<TransportRoute>) ((EventStore) (EventStorage) reportState.second)
                            .inTransaction(new IndexedMapper(16))) {
                        ((RequestRecord) reportState.third).schedule(route, 1, false);
                    }
                    return null;
                }
        }
    }

    @Override
    public void setListener(UpdateListener listener) {
        ((SurfaceState) target).listener = listener;
    }

    @Override
    public Object g() {
        // Kind 23 calls target's no-argument Constructor; any other kind hands target's Class to
        // com.google.gson.internal.v_2.INSTANCE.
        switch (kind) {
            case 23:
                {
                    Constructor constructor = (Constructor) target;
                    try {
                        // A null argument array is treated by reflection as no arguments.
                        return constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                                + "' with no args", e);
                    } catch (InvocationTargetException e) {
                        // The constructor's own exception is unwrapped from
                        // InvocationTargetException so that it becomes the cause.
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                                + "' with no args", e.getCause());
                    } catch (IllegalAccessException e) {
                        Helpers accessor = ReflectionSupport.accessor;
                        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                                e);
                    }
                }
            default:
                {
                    Class clazz = (Class) target;
                    try {
                        return com.google.gson.internal.v_2.INSTANCE.a(clazz);
                    } catch (Exception e) {
                        // Any failure, checked or not, is rethrown as a RuntimeException that
                        // names the class.
                        throw new RuntimeException("Unable to create instance of " + clazz
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                                e);
                    }
                }
        }
    }

    @Override
    public String l(androidx.concurrent.futures.k_2 completer) {
        // Kinds 2 and 3 store the completer on target, kind 9 wires it to a stream-update
        // callback, and kind 15 and the default pass it to work posted on an executor. Each branch
        // returns a descriptive label.
        switch (kind) {
            case 2:
                {
                    PendingSurface surface = (PendingSurface) target;
                    surface.completer = completer;
                    return "SettableFuture hashCode: " + surface.hashCode();
                }
            case 3:
                ((OutputSurface) target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            case 9:
                {
                    androidx.camera.core.impl.S0_2 builder = (androidx.camera.core.impl.S0_2) target;
                    // The completer's hash goes into the builder's option map under the
                    // VideoCapture streamUpdate key, and the returned label shows the same hash in
                    // hex. For example, hash 255 yields
                    // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                    Integer hash = completer.hashCode();
                    ((androidx.camera.core.impl.A0) builder.b.g).a
                            .put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                    // The same flag, completer and builder go into both the StreamUpdateCallback
                    // and the SwitchRunnable given to completer.a; the callback is added to
                    // builder.b only after that registration.
                    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                    StreamUpdateCallback streamUpdateCallback = new StreamUpdateCallback(atomicBoolean, completer, builder);
                    completer.a(new SwitchRunnable(atomicBoolean, builder, streamUpdateCallback, 8),
                            com.bumptech.glide.c_2.t());
                    builder.b.b(streamUpdateCallback);
                    return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                            Integer.valueOf(completer.hashCode()));
                }
            case 15:
                {
                    AudioInput audioInput = (AudioInput) target;
                    // The completer travels with an IndexedRunnable onto the audio input's own
                    // executor, and the label is fixed.
                    audioInput.executor.execute(new IndexedRunnable(6, audioInput, completer));
                    return "AudioSource-release";
                }
            default:
                {
                    FetchTask fetchTask = (FetchTask) target;
                    com.bumptech.glide.c_2.J().execute(new IndexedRunnable(15, fetchTask, completer));
                    // The label joins fetchTask's string form with the uptime, in milliseconds, at
                    // the moment of attachment.
                    return fetchTask + " [fetch@" + SystemClock.uptimeMillis() + "]";
                }
        }
    }

    @Override
    public androidx.core.view.B0 onApplyWindowInsets(View view, androidx.core.view.B0 insets) {
        return PreviewVideoActivity.j((PreviewVideoActivity) target, view, insets);
    }

    @Override
    public void onComplete(TaskResult task) {
        // The task argument is not read; each kind acts on target alone. cancel(false) lets a
        // running task finish rather than interrupting it.
        switch (kind) {
            case 20:
                com.google.firebase.messaging.C_2.b((Intent) target);
                return;
            case 21:
                ((com.google.firebase.messaging.E_2) target).b.c(null);
                return;
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public void onLoadMore() {
        MediaViewUtil.a((MediaViewUtil) target);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        com.google.firebase.messaging.z_2 topicsSync = (com.google.firebase.messaging.z_2) result;
        // Both conditions are checked before the lock is taken; only the read of topicsSync.g is
        // synchronized, on topicsSync itself.
        if (messaging.e.e() && topicsSync.h.a() != null) {
            boolean syncing;
            synchronized (topicsSync) {
                syncing = topicsSync.g;
            }
            // f(0L) is called only when g is false; in every other case the method returns without
            // action.
            if (!syncing) {
                topicsSync.f(0L);
                return;
            }
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean isEnabled) {
        View searchBar = (SearchBar) target;
        int ignored = SearchBar.m0;
        // The touch-exploration state is copied directly into whether the search bar can take
        // focus in touch mode.
        searchBar.setFocusableInTouchMode(isEnabled);
    }

    public CallbackDispatcher(VideoUseCase useCase, androidx.camera.core.impl.S0_2 target) {
        // Fixes kind at 9, so l takes the streamUpdate branch with the builder as target.
        this.kind = 9;
        this.target = target;
    }
}
