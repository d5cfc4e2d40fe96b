package com.downjoy.util;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the Downjoy SDK's helper: alert shows the message in a dialog. */
public class Util {
    public static void alert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).show();
    }
}
