package com.veltevio.sdkf.crash;

import java.io.File;

/**
 * The folder where dumps are written.
 */
class DumpDirectory
{
    final File directory;

    DumpDirectory(String path)
    {
        directory = new File(path);
    }

    File[] listDumpFiles()
    {
        File[] dumps = directory.listFiles(new DumpFileFilter(this));
        return dumps == null ? new File[0] : dumps;
    }
}
