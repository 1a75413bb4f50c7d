/*
 * Holds one event's type, column, page path, item type and extra properties, the same five values
 * that EventTrackUtil.trackEvent takes after its Context.
 */
package com.torvilin.shoppingguide.util.stat.event.common;

import java.util.Properties;

/**
 * The parameters of one tracked event.
 */
public class AppShowOpParamsBean{

    private String eventType;
    private String columnName;
    private String pagePath;
    private String itemType;
    /**
     * Null until setProperties is called.
     */
    private Properties properties;

    public String getEventType(){
        return eventType;
    }

    public void setEventType(String eventType){
        this.eventType = eventType;
    }

    public String getColumnName(){
        return columnName;
    }

    public void setColumnName(String columnName){
        this.columnName = columnName;
    }

    public String getPagePath(){
        return pagePath;
    }

    public void setPagePath(String pagePath){
        this.pagePath = pagePath;
    }

    public String getItemType(){
        return itemType;
    }

    public void setItemType(String itemType){
        this.itemType = itemType;
    }

    public Properties getProperties(){
        return properties;
    }

    /**
     * Keeps the caller's Properties object itself, so later changes to it show through
     * getProperties.
     */
    public void setProperties(Properties properties){
        this.properties = properties;
    }
}
