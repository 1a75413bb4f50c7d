/*
 * Provides a string emptiness test that treats null as empty.
 */
package com.dtk.lib_base.util;

public class StringUtil{

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s){
        return s == null || s.isEmpty();
    }
}
