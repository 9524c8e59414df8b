/*
 * Holds one compile-time constant flag, debugEnabled, set to false.
 */
package com.selvaro.temperature;

public final class BuildFlags {

    public static final boolean debugEnabled = false;
}
