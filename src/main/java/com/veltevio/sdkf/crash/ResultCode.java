/*
 * Outcome codes. fromName throws for unknown names; copyValues returns a new array each call.
 */
package com.veltevio.sdkf.crash;

enum ResultCode
{
    SUCCESS,
    FAIL,
    CANCEL;

    public static ResultCode fromName(String name)
    {
        return Enum.valueOf(ResultCode.class, name);
    }

    public static ResultCode[] copyValues()
    {
        return ResultCode.values();
    }
};
