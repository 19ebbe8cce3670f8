// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth): a layout that
// the SDK adds to its sign-in page or privacy dialog, with the delegate that wires it up.
// inflate (stand-in only) inflates the layout and calls the delegate, as the SDK does.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class AuthRegisterXmlConfig {
    private final int layoutId;
    private final AbstractPnsViewDelegate delegate;

    private AuthRegisterXmlConfig(Builder builder) {
        this.layoutId = builder.layoutId;
        this.delegate = builder.delegate;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public AbstractPnsViewDelegate getDelegate() {
        return delegate;
    }

    /** Stand-in only: inflates the layout into parent (may be null) and calls the delegate. */
    public View inflate(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (delegate != null) {
            delegate.setRootView(view);
            delegate.onViewCreated(view);
        }
        return view;
    }

    public static final class Builder {
        private int layoutId;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(this);
        }
    }
}
