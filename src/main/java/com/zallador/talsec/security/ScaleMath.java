/*
 * Maps a value linearly as (currentValue - startValue) × scaleFactor + targetOffset; for example,
 * (10 - 4) × 3 + 2 = 20. Int overflow wraps silently.
 */
package com.zallador.talsec.security;

public final class ScaleMath {

    public static int scaleOffset(int currentValue, int startValue, int scaleFactor, int targetOffset) {
        int valueDelta = currentValue - startValue;
        int scaledDelta = (valueDelta * scaleFactor);
        return scaledDelta + targetOffset;
    }
}
