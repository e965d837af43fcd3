// Stand-in for com.useinsider.insider.DeleteGifReceiver (Insider mobile SDK, not served): called
// when a GIF notification is swiped away; it stops the GIF service.
package com.useinsider.insider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeleteGifReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(new Intent(context, GifPlayService.class));
    }
}
