/*
 * Tests scheduling, sound choice, cancelling and clearing in the notification plug-in. sendNotify
 * sets an RTC_WAKEUP alarm with an immutable PendingIntent whose request code is the notification
 * id. When that alarm fires, the notification is posted with the builder's channel, title, text
 * and the app icon. Cancelling removes alarms, either by id or for every id sent. Clearing removes
 * shown notifications but leaves pending alarms alone.
 */
package com.tool.dravorio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Looper;

import com.DRAVORIO.WalkOfLife.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    private Activity activity;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager shown;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Clearing the cached manager makes it be fetched again from this test's fresh activity.
        NotificationManager._manager = null;
        // notifyList is static, so it is emptied here so that entries from an earlier test do not
        // carry into this one.
        NotificationManager.notifyList.clear();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        shown = shadowOf(activity.getSystemService(android.app.NotificationManager.class));
    }

    /**
     * Builds the title and text from the id so that each posted notification can be told apart,
     * and schedules it one minute ahead.
     */
    private static void send(int id) {
        NotificationBuilder builder = new NotificationBuilder("walk");
        builder.setContentTitle("Title " + id);
        builder.setContentText("Text " + id);
        NotificationManager.sendNotify(id, builder, 60000);
    }

    /**
     * Firing only queues the alarm's work. Running the main looper then lets the notification
     * actually be posted.
     */
    private void fire(ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledAlarmPostsTheNotificationWhenItFires() {
        // The clock is read before and after the send to bound the trigger time. If before is 1000
        // and after is 1002, the trigger must fall between 61000 and 61002.
        long before = System.currentTimeMillis();
        send(5);
        long after = System.currentTimeMillis();

        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm's PendingIntent must be created immutable.
        assertTrue(shadowOf(alarm.operation).isImmutable());
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= after + 60000);

        fire(alarm);
        Notification posted = shown.getNotification(5);
        assertEquals("walk", posted.getChannelId());
        assertEquals("Title 5", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text 5", posted.extras.getString(Notification.EXTRA_TEXT));
        // The small icon must be the app icon mipmap resource.
        assertEquals(R.mipmap.app_icon, posted.getSmallIcon().getResId());
    }

    @Test
    public void builderSoundIsNamedDefaultOrNone() {
        // The channel id is left empty because only the sound chosen by the builder is checked
        // here.
        NotificationBuilder builder = new NotificationBuilder("");
        builder.setSound(true, "bell");
        assertEquals("android.resource://com.DRAVORIO.WalkOfLife/raw/bell",
                builder.getBuilder(activity).build().sound.toString());

        builder.setSound(true, "");
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                builder.getBuilder(activity).build().sound);

        // When sound is off, the result is null whatever name is given.
        builder.setSound(false, "bell");
        assertNull(builder.getBuilder(activity).build().sound);
    }

    @Test
    public void cancelNotifyRemovesOnlyThoseAlarms() {
        send(1);
        send(2);

        NotificationManager.cancelNotify(1);
        List<ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        // The remaining alarm's request code is 2, the id that was not cancelled.
        assertEquals(2, shadowOf(left.get(0).operation).getRequestCode());
    }

    @Test
    public void cancelAllRemovesEveryAlarmSent() {
        send(1);
        send(2);

        // Every id sent before this call must lose its alarm, which leaves none scheduled.
        NotificationManager.canceAlllNotify();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void clearRemovesShownNotificationsAndKeepsAlarms() {
        send(1);
        // Firing the first alarm shows notification 1, while notification 2, sent next, stays only
        // scheduled.
        fire(alarms.peekNextScheduledAlarm());
        send(2);

        NotificationManager.clearAllNotify();
        assertTrue(shown.getAllNotifications().isEmpty());
        // The alarm for notification 2 survives the clear.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
