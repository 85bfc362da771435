/*
 * Keeps the fully qualified name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.valbezo.xoilac;

public final class PermissionNames {

    public static final class C2dMessage {

        public static final String permission = "com.valbezo.xoilac.permission.C2D_MESSAGE";
    }

}
