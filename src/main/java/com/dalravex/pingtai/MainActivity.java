/*
 * Unity's player activity, used as is with no added behavior.
 */
package com.dalravex.pingtai;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
}
