/*
 * Tests how the plug-in's group and channel wrappers become Android notification channel objects.
 * It checks that a group keeps its name and description. It checks that a channel keeps its name,
 * importance, description and group. A sound name maps to a raw resource in the app's package, and
 * an empty name maps to the default notification tone. setting() must open the system settings
 * page for that channel.
 */
package com.tool.dravorio.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelTest {
    private Activity activity;
    private android.app.NotificationManager system;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plug-in finds the system services through this static activity.
        UnityPlayer.currentActivity = activity;
        // Clearing the cached manager makes the plug-in fetch it again from this test's activity.
        NotificationManager._manager = null;
        // The system manager is read back directly to see what the plug-in created.
        system = activity.getSystemService(android.app.NotificationManager.class);
    }

    @Test
    public void createsGroupWithNameAndDescription() {
        NotificationChannelGroup group = new NotificationChannelGroup("daily", "Daily");
        group.setDescription("Daily reminders");
        NotificationManager.createNotificationChannelGroup(group);

        android.app.NotificationChannelGroup created = system.getNotificationChannelGroup("daily");
        assertEquals("Daily", created.getName().toString());
        assertEquals("Daily reminders", created.getDescription());
    }

    @Test
    public void createsChannelWithDescriptionGroupAndNamedSound() {
        NotificationChannel channel = new NotificationChannel("walk", "Walk", 3);
        channel.setDescription("Walk reminders");
        channel.setSound("bell");
        channel.setGroup("daily");
        NotificationManager.createNotificationChannel(channel);

        android.app.NotificationChannel created = system.getNotificationChannel("walk");
        assertEquals("Walk", created.getName().toString());
        // The importance value 3 given to the constructor is passed through unchanged.
        assertEquals(3, created.getImportance());
        assertEquals("Walk reminders", created.getDescription());
        assertEquals("daily", created.getGroup());
        // The sound name "bell" becomes an android.resource URI of the form package/raw/name.
        assertEquals("android.resource://com.DRAVORIO.WalkOfLife/raw/bell", created.getSound().toString());
    }

    @Test
    public void emptySoundNameGivesTheDefaultTone() {
        NotificationChannel channel = new NotificationChannel("walk", "Walk", 3);
        // An empty sound name is the case that picks the default tone.
        channel.setSound("");
        NotificationManager.createNotificationChannel(channel);

        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                system.getNotificationChannel("walk").getSound());
    }

    @Test
    public void settingOpensTheChannelsSettingsPage() {
        // setting() starts the activity from the current activity, so the started intent is taken
        // from that activity's shadow.
        new NotificationChannel("walk", "Walk", 3).setting();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals("com.DRAVORIO.WalkOfLife", started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The app package and the channel id travel as the settings extras, and the id here is
        // "walk".
        assertEquals("walk", started.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
