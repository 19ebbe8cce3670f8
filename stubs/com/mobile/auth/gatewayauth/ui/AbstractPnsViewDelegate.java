// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth): base of the
// delegates that wire up custom views added to the SDK's sign-in page or privacy dialog. The
// stand-in calls onViewCreated only when a caller inflates the layout through
// AuthRegisterXmlConfig.inflate (the stand-in helper shows no page).
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    public View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }
}
