package com.veltevio.sdkf.crash;

import android.content.Context;

/**
 * Interface for the objects that upload crash reports.
 */
interface CrashUploader
{
    /**
     * Sets the {@code CrashUploader}'s saved data writer.
     * 
     * @param savedData The saved data writer instance
     */
    void setSaver(SavedDataWriter savedData);

    /**
     * Uploads a crash report.
     * 
     * @param context A {@code Context} object for performing operations dependent on the context.
     * @param crashReport A {@code CrashReport} object containing the data being uploaded
     * @param sync Whether the upload is synchronous.
     */
    void upload(Context context, CrashReport crashReport, boolean sync);

    /**
     * Takes the same report and sync flag as upload, without a Context.
     */
    void send(CrashReport crashReport, boolean sync);

    String getName();

}
