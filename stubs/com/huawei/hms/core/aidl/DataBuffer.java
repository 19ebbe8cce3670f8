// Stand-in for Huawei HMS Core IPC (com.huawei.hms:base): the request/response envelope sent to
// HMS Core - a URI, a protocol version, a header and a body bundle.
package com.huawei.hms.core.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    private String uri;
    private int protocol = 1;
    private Bundle header;
    private Bundle body;

    public DataBuffer() {
    }

    public DataBuffer(String uri) {
        this.uri = uri;
    }

    protected DataBuffer(Parcel in) {
        protocol = in.readInt();
        uri = in.readString();
        header = in.readBundle(Bundle.class.getClassLoader());
        body = in.readBundle(Bundle.class.getClassLoader());
    }

    public String getURI() { return uri; }

    public int getProtocol() { return protocol; }

    public Bundle getHeader() { return header; }

    public Bundle getBody() { return body; }

    public DataBuffer addBody(Bundle body) {
        this.body = body;
        return this;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocol);
        dest.writeString(uri);
        dest.writeBundle(header);
        dest.writeBundle(body);
    }

    public static final Creator<DataBuffer> CREATOR = new Creator<DataBuffer>() {
        @Override
        public DataBuffer createFromParcel(Parcel in) { return new DataBuffer(in); }

        @Override
        public DataBuffer[] newArray(int size) { return new DataBuffer[size]; }
    };
}
