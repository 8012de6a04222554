/*
 * Returns maxValue - (x × y + threshold); for example, 100 - (3 × 4 + 5) = 83.
 */
package com.zallador.talsec.security;

public final class SubtractMath {
    public static int subtractProduct(int x, int y, int threshold, int maxValue) {
        int result = (x * y) + threshold;
        return maxValue - result;
    }
}
