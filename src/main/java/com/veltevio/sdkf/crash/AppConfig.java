package com.veltevio.sdkf.crash;

/**
 * The app's crash-reporting settings.
 */
class AppConfig
{
    /** The game engine of the app, such as "unity" */
    static String gameEngine;

    /** The folder where saved data and dumps are written */
    static String savedDataDir;
}
