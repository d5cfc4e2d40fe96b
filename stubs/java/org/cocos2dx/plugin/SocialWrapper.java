package org.cocos2dx.plugin;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x share wrapper: the share result goes on to the game, which here is
 * the log under the tag "game", as the natives' stand-in writes it.
 */
public class SocialWrapper {
    public static void onShareResult(Object plugin, int code, String msg) {
        Log.d("game", "onShareResult[" + plugin + ", " + code + ", " + msg + "]");
    }
}
