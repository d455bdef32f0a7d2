/*
 * Equality that tolerates null, plus a varargs hash helper.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectsCompat extends CompatBase {
    public static boolean objectsEqual(Object obj, Object obj2) {
        // Two nulls are equal. A null first argument with a non-null second is not.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
    public static int hash(Object... objArr) {
        // Same result as Arrays.hashCode over the arguments. A null array gives 0.
        return Arrays.hashCode(objArr);
    }
}
