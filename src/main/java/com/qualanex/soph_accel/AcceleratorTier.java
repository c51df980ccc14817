/*
 * Defines four accelerator tiers, each pairing a string id with a default interval and a default
 * extra-tick count that callers read through plain accessors.
 */
package com.qualanex.soph_accel;

public enum AcceleratorTier {
    // tickinterval, extratick
    BASIC("basic", 20, 1),
    IRON("iron", 5, 1),
    /**
     * Gold keeps iron's interval of 5 but doubles the extra-tick count to 2.
     */
    GOLD("gold",5, 2),
    DIAMOND("diamond",3, 4);

    private final String id;
    private final int defaultInterval;
    private final int defaultExtraTickCount;

    AcceleratorTier(String id, int defaultInterval, int defaultExtraTickCount) {
        this.id = id;
        this.defaultInterval = defaultInterval;
        this.defaultExtraTickCount = defaultExtraTickCount;
    }

    public String id() {
        return id;
    }

    public int defaultInterval() {
        return defaultInterval;
    }

    public int defaultExtraTickCount() {
        return defaultExtraTickCount;
    }
}
