/*
 * Declares two permission name strings as constants in a nested class, so other code can refer to
 * them by field name.
 */
package com.quavivik.GunRunProject;

public final class Manifest {

    public static final class permission {
        public static final String BROADCAST_PERMISSION = "com.ls.cnyx.nearme.gamecenter.heytap.msp.mobad.BROADCAST_PERMISSION";
        public static final String TT_PANGOLIN = "com.ls.cnyx.nearme.gamecenter.openadsdk.permission.TT_PANGOLIN";
    }
}
