// Stand-in for the Unity engine's player class, which can't be had here: it holds only the
// activity that Unity sets for its Android plug-ins. The host (Robolectric here) sets it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
