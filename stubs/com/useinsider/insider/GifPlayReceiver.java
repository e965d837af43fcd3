// Stand-in for com.useinsider.insider.GifPlayReceiver (Insider mobile SDK, not served): the play
// button of a GIF notification; it hands the intent on to GifPlayService.
package com.useinsider.insider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GifPlayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent play = new Intent(intent);
        play.setClass(context, GifPlayService.class);
        context.startService(play);
    }
}
