/*
 * Acts as the host around the plug-ins in one run. It sets the Unity current activity, then
 * creates a channel group and a channel in that group. It schedules notification 7 for one minute
 * later and fires the alarm by hand. It then reads the posted notification back from the shadowed
 * system manager and prints it. Last, it copies text with ClipboardTool and prints what reading it
 * back gives.
 */
package com.tool.dravorio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;

import com.dravorio.clipboard.ClipboardTool;
import com.tool.dravorio.notification.NotificationBuilder;
import com.tool.dravorio.notification.NotificationChannel;
import com.tool.dravorio.notification.NotificationChannelGroup;
import com.tool.dravorio.notification.NotificationManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Plays the host's part: Unity sets the current activity, then the game's scripts call the
 * plug-ins; Android fires the due alarm. Run with `mvn -q test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The notification plug-in reaches Android through this static activity, so it is set
        // before any plug-in call.
        UnityPlayer.currentActivity = activity;

        NotificationChannelGroup group = new NotificationChannelGroup("daily", "Daily");
        group.setDescription("Daily reminders");
        NotificationManager.createNotificationChannelGroup(group);
        NotificationChannel channel = new NotificationChannel("walk", "Walk", 3);
        channel.setDescription("Walk reminders");
        // An empty sound name makes the channel use the default notification tone.
        channel.setSound("");
        // Puts the channel in the group created above by using that group's id.
        channel.setGroup(group.getGroupId());
        NotificationManager.createNotificationChannel(channel);

        NotificationBuilder builder = new NotificationBuilder(channel.getChannelId());
        builder.setContentTitle("Time to walk");
        builder.setContentText("Your daily walk is waiting");
        // With id 7 and a delay of 60000 ms, this schedules an alarm one minute out instead of
        // posting at once.
        NotificationManager.sendNotify(7, builder, 60000);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Fires the scheduled alarm now instead of waiting the minute.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Running the main looper's queue lets the work started by the fired alarm run, so the
        // notification is posted before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is looked up by the same id, 7, that was passed to sendNotify.
        Notification posted = shadowOf(activity.getSystemService(android.app.NotificationManager.class))
                .getNotification(7);
        System.out.println("posted notification 7 on channel " + posted.getChannelId() + ": "
                + posted.extras.getString(Notification.EXTRA_TITLE) + " / "
                + posted.extras.getString(Notification.EXTRA_TEXT));

        ClipboardTool clipboard = new ClipboardTool();
        // "Copied" is the toast text and "WALK-2026" is what lands on the clipboard.
        clipboard.copyTextToClipboard(activity, "Copied", "WALK-2026");
        System.out.println("clipboard: " + clipboard.getTextFromClipboard());
    }
}
