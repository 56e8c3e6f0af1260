package com.veltevio.sdkf.crash;

import java.io.File;
import java.io.FileFilter;

/**
 * Used to filter the .dmp files out of the complete list of files in a
 * {@link DumpDirectory}.
 */
class DumpFileFilter implements FileFilter
{
    final DumpDirectory dumpDirectory;

    DumpFileFilter(DumpDirectory dumpDirectory)
    {
        this.dumpDirectory = dumpDirectory;
    }

    @Override
    public boolean accept(File pathname)
    {
        // The suffix match is case-sensitive, so "a.DMP" is rejected; only the name is checked,
        // not whether it is a file.
        return pathname.getName().endsWith(".dmp");
    }
}
