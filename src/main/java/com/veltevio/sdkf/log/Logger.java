package com.veltevio.sdkf.log;

import android.util.Log;

/**
 * The crash reporter's log.
 */
public class Logger
{
    private static final String TAG = "sdkf";

    public static void info(String message)
    {
        Log.i(TAG, message);
    }
}
