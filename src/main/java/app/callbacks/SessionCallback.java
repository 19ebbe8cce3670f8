/*
 * Reacts to camera session callbacks from o_2 by kind, casting target in each branch. In b, kind 0
 * stores a CaptureResultInfo in an ImageCounter's captureResults under its lock and calls
 * matchImages, but skips both once the counter is closed. Kind 2 forwards b to every callback of
 * every entry's session config, passing a TaggedCaptureResult built from the info,
 * sessionConfig.g.g and -1. In d, kind 1 posts a SessionTask through c_2.J().execute; other kinds
 * ignore both calls.
 */
package app.callbacks;

import androidx.camera.core.impl.Y0_2;

import metadata.CaptureResultInfo;
import results.TaggedCaptureResult;
import sharing.UseCaseGroup;

import java.util.HashSet;
import java.util.List;

/**
 * Unified session callback; the kind selects the behaviour.
 */
public final class SessionCallback extends androidx.camera.core.impl.o_2 {

    public final int kind;
    public final Object target;

    public SessionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void b(int sessionId, androidx.camera.core.impl.A_2 requestInfo) {
        switch (kind) {
            case 0:
                {
                    ImageCounter outer = (ImageCounter) target;
                    synchronized (outer.lock) {
                        if (!outer.closed) {
                            // Entries are keyed by requestInfo.d(), so a later result with the
                            // same key replaces the earlier one before matching runs.
                            outer.captureResults.put(
                                    requestInfo.d(),
                                    new CaptureResultInfo(requestInfo));
                            outer.matchImages();
                        }
                    }
                    return;
                }
            case 2:
                for (TargetEntry entry : (HashSet<TargetEntry>) ((UseCaseGroup) target).entries) {
                    Y0_2 sessionConfig = entry.sessionConfig;
                    for (androidx.camera.core.impl.o_2 cb : (List<androidx.camera.core.impl.o_2>) sessionConfig.g.e) {
                        cb.b(sessionId, new TaggedCaptureResult(requestInfo, sessionConfig.g.g, -1L));
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void d(int sessionId) {
        switch (kind) {
            case 1:
                com.bumptech.glide.c_2.J().execute(new SessionTask(2, this));
                return;
            default:
                return;
        }
    }
}
