/*
 * Applies a recommended video as the current pick when run. Its URL goes into the selected-URL
 * state, the media type state becomes MediaType.VideoOnly, and the video's oss key is passed to
 * the selection callback. Both switch branches do the same work, so classId does not change the
 * result.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.work.bean.RecommendVideo;

import github.leavesczy.matisse.MediaType;

public final class VideoSelectRunnable implements Runnable {
    public final int classId;
    public final q0_2 $mediaTypeState;
    public final q0_2 $selectedVideoUrl;
    public final RecommendVideo $video;
    public final O9.c_2 $onVideoSelected;

    public VideoSelectRunnable(RecommendVideo video, O9.c_2 onVideoSelected, q0_2 selectedVideoUrl, q0_2 mediaTypeState, int classId) {
        this.classId = classId;
        this.$video = video;
        this.$onVideoSelected = onVideoSelected;
        this.$selectedVideoUrl = selectedVideoUrl;
        this.$mediaTypeState = mediaTypeState;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                RecommendVideo recommendVideo = this.$video;
                // Both states are written before the callback, so anything the callback reads from
                // them already sees the new URL and the VideoOnly type.
                this.$selectedVideoUrl.setValue(recommendVideo.getUrl());
                MediaType.VideoOnly videoOnly = MediaType.VideoOnly.INSTANCE;
                this.$mediaTypeState.setValue(videoOnly);
                this.$onVideoSelected.invoke(recommendVideo.getOss_key());
                return;
            default:
                RecommendVideo recommendVideo2 = this.$video;
                this.$selectedVideoUrl.setValue(recommendVideo2.getUrl());
                MediaType.VideoOnly videoOnly2 = MediaType.VideoOnly.INSTANCE;
                this.$mediaTypeState.setValue(videoOnly2);
                this.$onVideoSelected.invoke(recommendVideo2.getOss_key());
                return;
        }
    }
}
