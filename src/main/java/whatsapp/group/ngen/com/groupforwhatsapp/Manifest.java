/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.groupsforwhatsapp.grouplinksforwhatsapp.permission.C2D_MESSAGE";
    }
}
