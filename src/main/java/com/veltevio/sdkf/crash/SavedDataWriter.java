package com.veltevio.sdkf.crash;

/**
 * Writes crash data that is saved for a later upload.
 */
abstract class SavedDataWriter
{
    public abstract void save(String data);
}
