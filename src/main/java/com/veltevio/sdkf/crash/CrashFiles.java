package com.veltevio.sdkf.crash;

import java.io.File;

/**
 * The crash files of the app.
 */
class CrashFiles
{
    /** The file where a Unity game's saved data is written */
    static String unitySavedDataPath;

    /**
     * Deletes the .dmp files of the dump directory.
     */
    static void deleteDumpFiles()
    {
        for (File dump : new DumpDirectory(AppConfig.savedDataDir).listDumpFiles())
        {
            dump.delete();
        }
    }
}
