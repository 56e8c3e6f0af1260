/*
 * Handler that, for each message on the given looper, deletes the dump files and resets the
 * monitor's dump state, logging the dump as not a crash.
 */
package com.veltevio.sdkf.crash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veltevio.sdkf.log.Logger;

class DeleteDumpHandler extends Handler
{
    final CrashMonitor crashMonitor;

    DeleteDumpHandler(CrashMonitor crashMonitor, Looper looper)
    {
        super(looper);
        this.crashMonitor = crashMonitor;
    }

    @Override
    public void handleMessage(Message msg)
    {

        try
        {
            Logger.info("Not a Crash, delete dump file.");
            CrashFiles.deleteDumpFiles();

            crashMonitor.resetDumpState();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Any message other than 1 schedules a what=1 repeat after 500 ms. That gives one second
        // pass, which does not reschedule.
        if (msg.what != 1) sendEmptyMessageDelayed(1, 500L);
    }
}
