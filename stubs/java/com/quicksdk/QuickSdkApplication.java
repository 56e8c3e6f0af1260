package com.quicksdk;

import android.app.Application;

/** Stand-in for the Quick channel SDK (a sign-in and billing service): its application class. */
public class QuickSdkApplication extends Application {
}
