// Stand-in for Huawei HMS base (com.huawei.hms:base): a permission granted with an authorization.
package com.huawei.hms.support.api.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionInfo implements Parcelable {
    private String permission;

    public PermissionInfo() {
    }

    public PermissionInfo(Parcel in) {
        permission = in.readString();
    }

    public String getPermission() { return permission; }

    public PermissionInfo setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(permission); }

    public static final Creator<PermissionInfo> CREATOR = new Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel in) { return new PermissionInfo(in); }

        @Override
        public PermissionInfo[] newArray(int size) { return new PermissionInfo[size]; }
    };
}
