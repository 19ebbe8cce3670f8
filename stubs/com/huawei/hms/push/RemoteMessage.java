// Stand-in for Huawei HMS Push (com.huawei.hms:push): a data message delivered by HMS Push,
// carried in a Bundle (keys "data", "message_id", "from", "to").
package com.huawei.hms.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteMessage implements Parcelable {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    protected RemoteMessage(Parcel in) {
        Bundle b = in.readBundle(RemoteMessage.class.getClassLoader());
        this.bundle = b != null ? b : new Bundle();
    }

    public String getData() { return bundle.getString("data"); }

    public String getMessageId() { return bundle.getString("message_id"); }

    public String getFrom() { return bundle.getString("from"); }

    public String getTo() { return bundle.getString("to"); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(bundle); }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) { return new RemoteMessage(in); }

        @Override
        public RemoteMessage[] newArray(int size) { return new RemoteMessage[size]; }
    };
}
