// Stand-in for PhotoView (com.github.chrisbanes:PhotoView): an ImageView that the user can zoom.
// Its binding (FragmentPreviewItemZjhBinding) names the type only, so the stand-in is a plain
// ImageView (no gestures).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
