/*
 * Returns factor times multiplier minus both subtrahends, with int overflow wrapping silently.
 */
package com.zallador.talsec.security;

public final class ArithmeticHelper {
    public static int multiplyAndSubtract(int factor, int multiplier, int subtrahend, int secondSubtrahend) {
        return (factor * multiplier) - subtrahend - secondSubtrahend;
    }
}
