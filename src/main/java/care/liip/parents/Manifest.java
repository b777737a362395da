/*
 * Exposes one permission name as a compile-time string constant.
 */
package care.liip.parents;

public final class Manifest
{
    public static final class permission {
        /**
         * As a static final String, referencing classes inline this value when compiled.
         */
        public static final java.lang.String C2D_MESSAGE = "care.liip.parents.permission.C2D_MESSAGE";
    }
}
