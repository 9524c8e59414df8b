/*
 * Gathers two styleable arrays under one nested class, so view code can read them without naming
 * R.
 */
package com.selvaro.temperature;

/**
 * The styleable arrays the custom views read their XML attributes with, taken from R.
 */
public final class Attrs {
    public static final class Styleable {
        public static final int[] CircleFlowIndicator = R.styleable.CircleFlowIndicator;
        public static final int[] TemperatureCurve = R.styleable.TemperatureCurve;
    }
}
