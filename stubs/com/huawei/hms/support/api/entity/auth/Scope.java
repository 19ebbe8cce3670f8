// Stand-in for Huawei HMS base (com.huawei.hms:base): an authorization scope (its URI).
package com.huawei.hms.support.api.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class Scope implements Parcelable {
    private String scopeUri;

    public Scope() {
    }

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() { return scopeUri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(scopeUri); }

    public static final Creator<Scope> CREATOR = new Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel in) { return new Scope(in.readString()); }

        @Override
        public Scope[] newArray(int size) { return new Scope[size]; }
    };
}
