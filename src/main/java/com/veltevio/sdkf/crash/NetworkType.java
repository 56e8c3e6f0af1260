/*
 * Network connection kinds. fromName throws for unknown names; copyValues returns a new array each
 * call.
 */
package com.veltevio.sdkf.crash;

enum NetworkType
{
    WiFi,
    net_3G,
    net_2G,
    NONE,
    NA;

    public static NetworkType fromName(String name)
    {
        return Enum.valueOf(NetworkType.class, name);
    }

    public static NetworkType[] copyValues()
    {
        return NetworkType.values();
    }
};
