/*
 * Wraps a platform notification channel group, built only on Android O and newer and registered
 * through NotificationManager.createNotificationChannelGroup.
 */
package com.tool.dravorio.notification;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class NotificationChannelGroup {
    @RequiresApi(api = Build.VERSION_CODES.O)
    android.app.NotificationChannelGroup _group=null;
    /**
     * Remains empty below Android O, since the id is stored only when the group exists.
     */
    String _groupID = "";

    public NotificationChannelGroup(String id,String name){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            _group = new android.app.NotificationChannelGroup(id,name);
            _groupID = id;
        }

    }

    public void setDescription(String description){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            _group.setDescription(description);
        }
    }

    public String getGroupId(){
        return _groupID;
    }
}
