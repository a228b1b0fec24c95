/*
 * Schedules, posts and cancels notifications for the Unity app through static methods. sendNotify
 * copies a builder's fields into Intent extras and sets an alarm whose PendingIntent targets
 * NotificationReceiver; when the alarm fires, the receiver calls notify, which rebuilds and posts
 * the notification. notifyList tracks ids that are scheduled but not yet posted, and it lives only
 * in static memory. On Android O and newer, channels and groups must be created before
 * notifications use them.
 */
package com.tool.dravorio.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class NotificationManager  {
    static boolean _lock = false;
    static NotificationManager _instance = null;

    /**
     * Ids are added by sendNotify and dropped once posted or cancelled; duplicates can occur if
     * one id is scheduled twice.
     */
    static ArrayList<Integer> notifyList = new ArrayList<>();


    @RequiresApi(api = Build.VERSION_CODES.O)
    static android.app.NotificationManager _manager = null;
    @RequiresApi(api = Build.VERSION_CODES.O)
    static android.app.NotificationManager getManager(){
        // Looked up lazily from the current Unity activity and then cached in the static field.
        if(_manager==null) {
            _manager = UnityPlayer.currentActivity.getSystemService(android.app.NotificationManager.class);
        }
        return _manager;
    }

    static void notify(int notificationId,NotificationBuilder builder,Context context){
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        compat.notify(notificationId,builder.getBuilder(context).build());


        if(notifyList.contains(notificationId)){
            // Integer.valueOf is needed because remove(int) would treat the id as a list index, so
            // id 5 would remove the sixth element.
            notifyList.remove(Integer.valueOf(notificationId));
        }

    }

    public static void createNotificationChannel(NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager manager = getManager();
            manager.createNotificationChannel(channel._channel);
        }

    }

    public static void createNotificationChannelGroup(NotificationChannelGroup group){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            android.app.NotificationManager manager = getManager();
            manager.createNotificationChannelGroup(group._group);
        }

    }

    public static void sendNotify(int notificationId,NotificationBuilder builder,long duration){
        Context context = UnityPlayer.currentActivity;

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("notificationID",notificationId);

        intent.putExtra("channelId",builder._channelId);
        intent.putExtra("contentTitle",builder._title);
        intent.putExtra("contentText",builder._text);
        intent.putExtra("sound",builder._sound);
        intent.putExtra("soundName",builder._soundName);
        intent.putExtra("smallIcon",builder._smallIcon);
        intent.putExtra("largeIcon",builder._largeIcon);


        // The trigger time is in wall-clock milliseconds, so a duration of 60000 fires one minute
        // from now and wakes the device. The id doubles as the request code, and
        // FLAG_UPDATE_CURRENT replaces the extras if the same id is rescheduled.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+ duration,  PendingIntent.getBroadcast(context,notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+ duration,  PendingIntent.getBroadcast(context,notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        notifyList.add(notificationId);
    }

    public static void cancelNotify(int...notificationIds){
        Context context = UnityPlayer.currentActivity;

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // An Intent without extras still matches the scheduled one, because PendingIntent matching
        // ignores extras and compares the receiver component and the request code.
        Intent intent = new Intent(context, NotificationReceiver.class);


        for(int i=0;i<notificationIds.length;++i){
            int id = notificationIds[i];
            am.cancel(PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            if(notifyList.contains(id)) {
                notifyList.remove(Integer.valueOf(id));
            }
        }
    }

    public static void canceAlllNotify(){

        // The list is copied to an array first because cancelNotify removes entries from
        // notifyList while this loop runs.
        Object[] arr = notifyList.toArray();
        for(int i=0;i<arr.length;++i){
            cancelNotify((Integer)arr[i]);
        }

    }

    /**
     * Removes notifications already shown; alarms that are still pending stay in place.
     */
    public static void clearAllNotify(){
        Context context = UnityPlayer.currentActivity;
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        compat.cancelAll();
    }

}
