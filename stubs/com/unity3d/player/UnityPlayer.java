// Stand-in for Unity's UnityPlayer (the Unity engine can't be had here): it logs each message the
// plugin sends to a Unity object, tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
