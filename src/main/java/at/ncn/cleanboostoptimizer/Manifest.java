/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package at.ncn.cleanboostoptimizer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "at.ncn.cleanboostoptimizer.permission.C2D_MESSAGE";

    }
}
