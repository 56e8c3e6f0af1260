/*
 * Event kinds. fromName needs an exact constant name and throws IllegalArgumentException
 * otherwise; copyValues returns a fresh array.
 */
package com.veltevio.sdkf.crash;

public enum EventType
{
    invalid,
    error,
    event,
    ping,
    gnip,
    trstart,
    trstop,
    network,
    performance,
    view,
    log,
    ndkerror;

    public static EventType fromName(String name)
    {
        return Enum.valueOf(EventType.class, name);
    }

    public static EventType[] copyValues()
    {
        return EventType.values();
    }
}
