/*
 * Keeps this package's custom C2D_MESSAGE permission name as a constant.
 */
package com.jalvanix.phonetracker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalvanix.phonetracker.permission.C2D_MESSAGE";
    }
}
