package com.veltevio.sdkf.crash;

/**
 * A crash report handed to a {@link CrashUploader}.
 */
class CrashReport
{
}
