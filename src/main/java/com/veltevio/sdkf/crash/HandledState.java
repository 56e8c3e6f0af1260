/*
 * Handled or unhandled state. fromName throws on unknown names; copyValues returns a new array.
 */
package com.veltevio.sdkf.crash;

public enum HandledState
{
    HANDLED,
    UNHANDLED;

    public static HandledState fromName(String name)
    {
        return Enum.valueOf(HandledState.class, name);
    }

    public static HandledState[] copyValues()
    {
        return HandledState.values();
    }
}
