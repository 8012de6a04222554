/*
 * Returns minuend minus factor times multiplier minus subtrahend, with int arithmetic wrapping on
 * overflow.
 */
package com.zallador.talsec.security;

public final class SubtractHelper {
    public static int subtractProduct(int factor, int multiplier, int minuend, int subtrahend) {
        return (minuend - (factor * multiplier)) - subtrahend;
    }
}
