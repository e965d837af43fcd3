// Stand-in for com.huawei.hms.push.RemoteMessage (Huawei Mobile Services push kit, not served): a
// received push message with its data payload.
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
