/*
 * Holds one fixed integer identifier, exposed as Ids.sharedId.
 */
package com.selvaro.res;

public final class ResIds {

    public static final class Ids {
        public static final int sharedId = 2131034129;
    }
}
