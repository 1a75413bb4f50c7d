/*
 * Carries a jump's type code and value as Gson reads them from the jump_type and jump_value keys;
 * it has no setters.
 */
package com.dtk.lib_base.entity;

/**
 * Where a click leads: the jump type and its value (a goods id, a URL...).
 */
public class JumpBean{

    private int jump_type;
    private String jump_value;

    public int getJump_type(){
        return jump_type;
    }

    public String getJump_value(){
        return jump_value;
    }
}
