package com.bokecc.livemodule.live.morefunction.fab;

/**
 * des:浮动按钮展开方向, stored as the int of the fab_orientation attribute
 */
public enum FabOrientation {
    FAB_TOP(0), FAB_BOTTOM(1), FAB_LEFT(2), FAB_RIGHT(3);

    private final int value;

    FabOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value opens upwards, like the attribute's default.
     */
    public static FabOrientation fromValue(int value) {
        for (FabOrientation orientation : values()) {
            if (orientation.value == value) {
                return orientation;
            }
        }
        return FAB_TOP;
    }
}
