/*
 * Holds a home pick module's title and its raw module JSON, left unparsed so each module view can
 * read it into its own type.
 */
package com.torvilin.shoppingguide.page.index.home.obj;

/**
 * One home pick module: its title and its data, a JSON string that the module's view parses.
 */
public class HomePickData{

    private String moduleTitle;
    private String moduleDataJsonStr;

    public String getModuleTitle(){
        return moduleTitle;
    }

    public String getModuleDataJsonStr(){
        return moduleDataJsonStr;
    }
}
