// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): the tab row of the
// multimedia module's main layout. Its binding (ActivityMainZjhBinding) names the type only, so
// the stand-in is a plain layout with no tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonTabLayout extends FrameLayout {
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
