/*
 * LitePal entity holding one blessing row. NewYearAdapter reads only getBlessing from it, for
 * display, for search highlighting and for the lookup that picks the star icon.
 */
package com.jalsanex.blessings.data;

import org.litepal.crud.LitePalSupport;

/**
 * 新年祝福语的数据库实体类
 * 属性：
 * 祝福语
 * 收藏事件
 * 祝福语类型
 */
public class NewYearData extends LitePalSupport {
    private String blessing;
    private String collection;
    private String type;
    public String getBlessing()
    {
        return blessing;
    }
    public void setBlessing(String blessing)
    {
        this.blessing=blessing;
    }
    public String getCollection()
    {
        return collection;
    }
    public void setCollection(String collection)
    {
        this.collection=collection;
    }
    public String getType()
    {
        return type;
    }
    public void setType(String type)
    {
        this.type=type;
    }
}
