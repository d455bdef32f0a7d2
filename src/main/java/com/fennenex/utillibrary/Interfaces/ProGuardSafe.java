package com.fennenex.utillibrary.Interfaces;

/**
 * Marker for classes whose fields Gson reads and writes by name.
 */
public interface ProGuardSafe {
}
