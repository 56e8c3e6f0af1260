package com.veltevio.sdkf.crash;

/**
 * Keeps whether a dump was written in this run.
 */
class CrashMonitor
{
    boolean dumpWritten;

    void resetDumpState()
    {
        dumpWritten = false;
    }
}
