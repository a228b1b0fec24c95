/*
 * Collects notification settings, either through setters or from the extras of a broadcast Intent,
 * and turns them into a NotificationCompat.Builder when getBuilder is called. The Intent
 * constructor reads the same extra keys that NotificationManager.sendNotify writes, so the
 * settings survive the trip through a scheduled alarm. Icons and sounds are stored as resource
 * names and are resolved against the calling Context's package only at build time.
 */
package com.tool.dravorio.notification;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder {
    String _channelId = null;
    String _title = null;
    String _text = null;
    boolean _sound = false;
    String _soundName = null;
    String _smallIcon = null;
    String _largeIcon = null;



    /**
     * Package-private so NotificationReceiver can rebuild a builder from the alarm's extras; a
     * missing key leaves its field null, or false for sound.
     */
    NotificationBuilder(Intent intent){
        _channelId = intent.getStringExtra("channelId");
        _title = intent.getStringExtra("contentTitle");
        _text =intent.getStringExtra("contentText");
        _sound = intent.getBooleanExtra("sound",false);
        _soundName = intent.getStringExtra("soundName");
        _smallIcon = intent.getStringExtra("smallIcon");
        _largeIcon = intent.getStringExtra("largeIcon");

        Log.i("dravorio",_channelId);
    }

    public NotificationBuilder(String channelId){
        _channelId = channelId;
    }

    public void setContentTitle(String title){
        _title = title;
    }

    public void setContentText(String text){
        _text = text;
    }

    /**
     * When enabled is true, a null or empty name selects the system default notification sound;
     * otherwise name is a file in res/raw.
     */
    public void setSound(boolean enabled,String name){
        _sound = enabled;
        _soundName = name;
    }

    public void setSmallIcon(String name){
        _smallIcon = name;
    }

    public void setLargeIcon(String name){
        _largeIcon = name;
    }

    public NotificationCompat.Builder getBuilder(Context context){
        String packageName = context.getPackageName();
        // The app's own launcher icon is the fallback for both the small and the large icon.
        int defaultIconId = context.getApplicationInfo().icon;
        Resources res = context.getResources();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,_channelId);
        builder.setContentTitle(_title);
        builder.setContentText(_text);


        if(_smallIcon==null){
            builder.setSmallIcon(defaultIconId);
        }
        else{
            // An unknown drawable name yields id 0 from getIdentifier, so it falls back too.
            int iconId = res.getIdentifier(_smallIcon,"drawable",packageName);
            builder.setSmallIcon(iconId != 0 ? iconId : defaultIconId);
        }

        if(_largeIcon==null){
            builder.setLargeIcon(BitmapFactory.decodeResource(res,defaultIconId));
        }
        else{
            int iconId = res.getIdentifier(_largeIcon,"drawable",packageName);
            builder.setLargeIcon(BitmapFactory.decodeResource(res,iconId));
        }


        if(_sound){
            if(_soundName !=null && _soundName.length()>0) {
                builder.setSound(Uri.parse("android.resource://" + packageName + "/raw/" + _soundName));
            }
            else{
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }
        else{
            builder.setSound(null);
        }

        builder.setWhen(System.currentTimeMillis());

        return builder;
    }

}
