package com.milatec.tab.toolkit;

import java.util.List;

/**
 * Null-safe list checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return null == list || list.isEmpty();
    }

    /**
     * The list size, 0 for null.
     */
    public static int getSize(List<?> list) {
        return null == list ? 0 : list.size();
    }
}
