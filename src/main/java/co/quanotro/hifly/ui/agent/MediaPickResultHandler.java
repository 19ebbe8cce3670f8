/*
 * Handles a picked media Uri. A null Uri returns Unit.INSTANCE with no other work; otherwise the
 * MIME type from the ContentResolver is checked against the kind chosen by typeState. On a
 * mismatch, a string resource id and ToastThrottle.INSTANCE go to m_2.u and nothing else happens.
 * On a match, a new object carrying the context, Uri, scope and all six states is passed with
 * scope to D_2.v. Variant 0 and default accept image or video; variant 1 adds audio and an
 * unchecked fourth kind.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;
import android.net.Uri;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.utils.ToastThrottle;
import core.Unit;
import functions.OneArgAction;
import kotlinx.coroutines.CoroutineScope;
import text.TextSearchUtils;

public final class MediaPickResultHandler implements OneArgAction {
    /**
     * 0 and 1 have their own branches; any other value uses the default branch.
     */
    public final int variant;
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Read as an int in which 0 means image in every variant; the same state object is also passed
     * on to each upload object.
     */
    public final androidx.compose.runtime.q0_2 typeState;
    /**
     * This state and the four after it are only handed on to the upload objects; invoke never
     * reads them.
     */
    public final androidx.compose.runtime.q0_2 firstState;
    public final androidx.compose.runtime.q0_2 secondState;
    public final androidx.compose.runtime.q0_2 thirdState;
    public final androidx.compose.runtime.q0_2 fourthState;
    public final androidx.compose.runtime.q0_2 fifthState;

    /**
     * variant is the last argument and is not range-checked.
     */
    public MediaPickResultHandler(Context context, CoroutineScope scope, androidx.compose.runtime.q0_2 typeState,
            androidx.compose.runtime.q0_2 firstState, androidx.compose.runtime.q0_2 secondState, androidx.compose.runtime.q0_2 thirdState,
            androidx.compose.runtime.q0_2 fourthState, androidx.compose.runtime.q0_2 fifthState, int variant) {
        this.variant = variant;
        this.context = context;
        this.scope = scope;
        this.typeState = typeState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.variant) {
            case 0:
                {
                    Uri uri = (Uri) o;
                    Unit result;
                    // A null Uri ends the call with Unit.INSTANCE, before any type check or
                    // upload.
                    if (uri == null) {
                        result = Unit.INSTANCE;
                    } else {
                        Context context = this.context;
                        // ContentResolver.getType returns null when the type is unknown; every
                        // check below treats null as a mismatch.
                        String type = context.getContentResolver().getType(uri);
                        androidx.compose.runtime.q0_2 typeState = this.typeState;
                        int typeIndex = ((Number) typeState.getValue()).intValue();
                        boolean isImage = false;
                        // Only tab 0 means image; any other value, such as 1 or -1, is treated as
                        // video.
                        if (typeIndex == 0) {
                            isImage = true;
                        }
                        // Example: image/png with tab 0 passes; video/mp4 with tab 0 fails and
                        // sends upload_image_only to m_2.u.
                        if (isImage && (type == null || !TextSearchUtils.startsWith(type, "image/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_image_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else if (!isImage && (type == null || !TextSearchUtils.startsWith(type, "video/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_video_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else {
                            androidx.compose.runtime.q0_2 firstState = this.firstState;
                            androidx.compose.runtime.q0_2 secondState = this.secondState;
                            CoroutineScope scope = this.scope;
                            androidx.compose.runtime.q0_2 thirdState = this.thirdState;
                            androidx.compose.runtime.q0_2 fourthState = this.fourthState;
                            androidx.compose.runtime.q0_2 fifthState = this.fifthState;
                            // FileUploadAction receives the isImage flag rather than the raw tab
                            // value, together with the typeState object and the pass-through
                            // states.
                            kotlinx.coroutines.D_2.v(scope, null, null, new FileUploadAction(context, isImage, uri, firstState, secondState, scope, thirdState, typeState, fourthState, fifthState, null), 3);
                            result = Unit.INSTANCE;
                        }
                    }
                    return result;
                }
            case 1:
                {
                    Uri uri = (Uri) o;
                    Unit result;
                    if (uri == null) {
                        result = Unit.INSTANCE;
                    } else {
                        Context context = this.context;
                        String type = context.getContentResolver().getType(uri);
                        androidx.compose.runtime.q0_2 typeState = this.typeState;
                        // Reads the tab through AgentUtilsKt.getIntValue instead of calling
                        // getValue and casting, as the other two branches do.
                        int typeIndex = AgentUtilsKt.getIntValue(typeState);
                        // Maps the selected tab (0..3) to the media kind (1 image, 2 video, 3 audio, 4 other).
                        int mediaKind;
                        // Example: tab 2 gives mediaKind 3, while tab 7 or -1 gives 4.
                        if (typeIndex != 0) {
                            if (typeIndex != 1) {
                                if (typeIndex != 2) {
                                    mediaKind = 4;
                                } else {
                                    mediaKind = 3;
                                }
                            } else {
                                mediaKind = 2;
                            }
                        } else {
                            mediaKind = 1;
                        }
                        // The checks run in the order image, video, audio; mediaKind 4 matches
                        // none of them, so any type, even null, reaches the upload.
                        if (mediaKind == 1 && (type == null || !TextSearchUtils.startsWith(type, "image/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_image_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else if (mediaKind == 2 && (type == null || !TextSearchUtils.startsWith(type, "video/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_video_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else if (mediaKind == 3 && (type == null || !TextSearchUtils.startsWith(type, "audio/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_audio_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else {
                            androidx.compose.runtime.q0_2 firstState = this.firstState;
                            androidx.compose.runtime.q0_2 secondState = this.secondState;
                            CoroutineScope scope = this.scope;
                            androidx.compose.runtime.q0_2 thirdState = this.thirdState;
                            androidx.compose.runtime.q0_2 fourthState = this.fourthState;
                            androidx.compose.runtime.q0_2 fifthState = this.fifthState;
                            // AgentUploadCoroutine receives mediaKind, a value from 1 to 4, rather
                            // than a boolean.
                            kotlinx.coroutines.D_2.v(scope, null, null, new AgentUploadCoroutine(context, mediaKind, uri, firstState, secondState, scope, thirdState, typeState, fourthState, fifthState, null), 3);
                            result = Unit.INSTANCE;
                        }
                    }
                    return result;
                }
            default:
                {
                    Uri uri = (Uri) o;
                    Unit result;
                    if (uri == null) {
                        result = Unit.INSTANCE;
                    } else {
                        Context context = this.context;
                        String type = context.getContentResolver().getType(uri);
                        androidx.compose.runtime.q0_2 typeState = this.typeState;
                        int typeIndex = ((Number) typeState.getValue()).intValue();
                        // Same rule as variant 0, written the other way round: isImage is true
                        // only when the tab is 0.
                        boolean isImage = true;
                        if (typeIndex != 0) {
                            isImage = false;
                        }
                        if (isImage && (type == null || !TextSearchUtils.startsWith(type, "image/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_image_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else if (!isImage && (type == null || !TextSearchUtils.startsWith(type, "video/", false))) {
                            ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                            androidx.compose.runtime.m_2.u(context, StringResourceIds.upload_video_only,
                                    "getString(...)", toastThrottle, context);
                            result = Unit.INSTANCE;
                        } else {
                            androidx.compose.runtime.q0_2 firstState = this.firstState;
                            androidx.compose.runtime.q0_2 secondState = this.secondState;
                            CoroutineScope scope = this.scope;
                            androidx.compose.runtime.q0_2 thirdState = this.thirdState;
                            androidx.compose.runtime.q0_2 fourthState = this.fourthState;
                            androidx.compose.runtime.q0_2 fifthState = this.fifthState;
                            // The checks match variant 0 exactly; only the object built differs,
                            // UploadFileCoroutine instead of FileUploadAction.
                            kotlinx.coroutines.D_2.v(scope, null, null, new UploadFileCoroutine(context, isImage, uri, firstState, secondState, scope, thirdState, typeState, fourthState, fifthState, null), 3);
                            result = Unit.INSTANCE;
                        }
                    }
                    return result;
                }
        }
    }
}
