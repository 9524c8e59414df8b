/*
 * Holds integer resource identifiers in nested classes, each set once in a static initializer when
 * its class is first loaded.
 */
package com.quabetra.ids;

public final class ResourceIds {

    public static final class LayoutIds {
        public static final int layoutId;

          static {
            layoutId = 2130903049;
          }

    }

    public static final class ViewIds {
        public static final int viewId;

        static {
            viewId = 2131296312;
        }
    }

}
