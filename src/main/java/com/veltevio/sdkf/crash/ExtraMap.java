package com.veltevio.sdkf.crash;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Raw HashMap, so keys and values are unchecked Objects.
 */
public class ExtraMap extends HashMap
{
    private static final long serialVersionUID = -3516111185615801729L;

    /**
     * Adds the key and value if they are both not null to this map.
     * 
     * @param key The key to be added.
     * @param value The value to be added.
     * @return Whether or not the key was added.
     */
    public boolean putIfNotNull(String key, Object value)
    {
        boolean added = false;
        // A null key or null value leaves the map unchanged.
        if (key != null && value != null)
        {
            this.put(key, value);
            added = true;
        }
        return added;
    }

    /**
     * Convenience method to fetch the map as a HashMap
     * 
     * @return a reference to this map.
     */
    public HashMap asHashMap()
    {
        // The same instance is returned, not a copy, so changes through either reference affect
        // both.
        return this;
    }

    /**
     * Adds all hashmap entries from the parameter to this the map.
     * 
     * @param map The hashmap to be added.
     * @return <code>true</code> if it was added, <code>false</code> otherwise
     */
    public boolean putAllIfNotNull(HashMap map)
    {
        if (map == null)
        {
            return false;
        }

        // Existing keys are overwritten, and null keys or values are copied as they are; an empty
        // map still returns true.
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) map.entrySet())
        {
            this.put(entry.getKey(), entry.getValue());
        }

        return true;
    }

    /**
     * Adds all extra map entries from the parameter to this the map.
     * 
     * @param extraMap The ExtraMap to be added.
     * @return <code>true</code> if it was added, <code>false</code> otherwise
     */
    public boolean putAllIfNotNull(ExtraMap extraMap)
    {
        if (extraMap == null)
        {
            return false;
        }

        // Same overwrite rule as the HashMap overload; a null argument returns false.
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) extraMap.entrySet())
        {
            this.put(entry.getKey(), entry.getValue());
        }

        return true;
    }

    /**
     * Removes an entry with the passed in key, if it is present.
     * 
     * @param key The key to remove.
     * @return Whether or not any key was removed.
     */
    public boolean removeIfPresent(String key)
    {
        boolean removed = false;
        // A null key returns false even though HashMap itself allows a null key.
        if (key != null && this.containsKey(key))
        {
            this.remove(key);
            removed = true;
        }
        return removed;
    }

    /**
     * Resets this map to be empty.
     */
    public void resetAll()
    {
        this.clear();
    }
}
