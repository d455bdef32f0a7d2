package com.fennenex.utillibrary.Interfaces;

/**
 * Marks a class that Gson fills by field name, so a shrinker keeps its fields' names.
 */
public interface ProGuardSafe {
}
