/*
 * Handles the alarm broadcast from sendNotify by rebuilding the builder from the Intent's extras
 * and posting it under the notificationID extra, which defaults to 0.
 */
package com.tool.dravorio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Service", "onReceive");

        NotificationManager.notify(intent.getIntExtra("notificationID",0),new NotificationBuilder(intent),context);
    }
}
