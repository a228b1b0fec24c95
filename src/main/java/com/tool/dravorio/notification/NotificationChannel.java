/*
 * Wraps a platform notification channel so callers can configure it on any API level: each setter
 * touches the wrapped channel only on Android O and newer and does nothing earlier. The channel
 * takes effect only once it is passed to NotificationManager.createNotificationChannel, and its id
 * is what NotificationBuilder must use to post into it. The current Unity activity supplies the
 * resources, the package name and the Context for opening settings.
 */
package com.tool.dravorio.notification;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.unity3d.player.UnityPlayer;

public class NotificationChannel {

    public Uri _sound=null;

    public String _channelId = "";

    /**
     * Stays null below Android O, which is why every use is guarded by the same SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    android.app.NotificationChannel _channel=null;

    private Resources _res =null;

    public NotificationChannel(String id,String name,int importance){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            _channel = new android.app.NotificationChannel(id,name,importance);
        }

        _res = UnityPlayer.currentActivity.getResources();
        _channelId = id;
    }

    public void setDescription(String description){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            _channel.setDescription(description);
        }
    }


    /**
     * The channel sound is tagged with notification usage; a null or empty name falls back to the
     * system default notification tone.
     */
    public void setSound(String name){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);

            if(name!=null && name.length()>0) {
                String packageName = UnityPlayer.currentActivity.getPackageName();
                _channel.setSound(Uri.parse("android.resource://" + packageName + "/raw/" + name), builder.build());
            }else{
                _channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),builder.build());
            }
        }
    }

    public void setGroup(String groupId){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            _channel.setGroup(groupId);
        }
    }

    public String getChannelId(){
        return _channelId;
    }

    /**
     * Opens the system settings screen for this one channel so the user can adjust it; this does
     * nothing below Android O.
     */
    public void setting(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            Context context = UnityPlayer.currentActivity;
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE,context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID,_channel.getId());
            context.startActivity(intent);
        }
    }



}
