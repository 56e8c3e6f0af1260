/*
 * Source language kinds. fromName throws for unknown names; copyValues returns a new array each
 * call.
 */
package com.veltevio.sdkf.crash;

public enum LanguageType
{
    java,
    ndk,
    unityndk,
    script;

    public static LanguageType fromName(String name)
    {
        return Enum.valueOf(LanguageType.class, name);
    }

    public static LanguageType[] copyValues()
    {
        return LanguageType.values();
    }
};
