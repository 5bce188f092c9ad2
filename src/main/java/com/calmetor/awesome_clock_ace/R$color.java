/*
 * Final class with an empty body; it holds no constants at all.
 */
package com.calmetor.awesome_clock_ace;

public final class R$color {
}
