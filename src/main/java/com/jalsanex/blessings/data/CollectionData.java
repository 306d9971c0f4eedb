/*
 * LitePal entity for saved blessings. Extending LitePalSupport gives it save() and lets
 * LitePal.where and deleteAll query it by the blessing column, which both adapters match on exact
 * text. The adapters here set only blessing.
 */
package com.jalsanex.blessings.data;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏里的数据库实体类
 * 属性：
 * 祝福语
 * 收藏事件
 * 祝福语类型
 */
public class CollectionData extends LitePalSupport {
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
