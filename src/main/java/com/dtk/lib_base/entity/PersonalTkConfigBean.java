/*
 * Holds one entry grid item as Gson reads it: remote image URL, bundled drawable id, label text
 * and name, all read-only.
 */
package com.dtk.lib_base.entity;

/**
 * One entry of the personal page's entry grid: a remote image or a bundled one, and its label.
 */
public class PersonalTkConfigBean{

    private String img;
    /**
     * 0 when the JSON has no imgResourceId.
     */
    private int imgResourceId;
    private String text;
    private String name;

    public String getImg(){
        return img;
    }

    public int getImgResourceId(){
        return imgResourceId;
    }

    public String getText(){
        return text;
    }

    public String getName(){
        return name;
    }
}
