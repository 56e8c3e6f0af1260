package com.veltevio.sdkf.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the crash reporter.
 */
public class FileUtils
{
    /**
     * Writes the text to the file.
     */
    public static void writeFile(String path, String data)
    {
        try (OutputStream out = new FileOutputStream(path))
        {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
