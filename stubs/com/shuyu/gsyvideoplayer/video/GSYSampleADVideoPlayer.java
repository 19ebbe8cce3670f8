// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java): the video player view with
// an ad-break layer. The stand-in plays nothing: it shows a dark panel with a back button and a
// line of text for the state, and reports the state the calls put it in
// (setUp -> NORMAL, startPlayLogic -> PLAYING, onVideoPause -> PAUSE, onVideoResume -> PLAYING,
// release -> NORMAL). It can be inflated from layout XML.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class GSYSampleADVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView stateTextView;
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean touchWidget = true;
    private int currentState = CURRENT_STATE_NORMAL;

    public GSYSampleADVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYSampleADVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSYSampleADVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setContentDescription("back");
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        stateTextView = new TextView(context);
        stateTextView.setTextColor(Color.WHITE);
        addView(stateTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * cacheWithPlay is stored but read nowhere, so nothing is cached; in the library, true caches
     * the stream to disk while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * The state goes from NORMAL straight to PLAYING, while the library's player first enters
     * CURRENT_STATE_PREPAREING and reaches PLAYING only once the media is prepared.
     */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * The flag only feeds isTouchWiget: this view reacts to no swipes, while in the library false
     * turns off its swipe gestures for seeking, volume and brightness.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWidget = isTouchWiget;
    }

    public boolean isTouchWiget() {
        return touchWidget;
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getPlayUrl() {
        return url;
    }

    private void setState(int state) {
        currentState = state;
        String text;
        switch (state) {
            case CURRENT_STATE_PLAYING: text = "Playing"; break;
            case CURRENT_STATE_PAUSE: text = "Paused"; break;
            case CURRENT_STATE_ERROR: text = "Error"; break;
            default: text = "Ready"; break;
        }
        stateTextView.setText(url == null ? text : text + ": " + url);
    }
}
