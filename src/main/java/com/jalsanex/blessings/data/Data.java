/*
 * Holds six independent String values, each read and written through a plain getter and setter
 * with no checks, so any of them is null until it is set. Unlike the two entity classes beside it,
 * it does not extend LitePalSupport, so it has no save() or LitePal queries of its own.
 */
package com.jalsanex.blessings.data;

/**
 * 存储祝福语的数据类
 */
public class Data {
    private String yuandan;
    private String chuxi;
    private String xinnianzhufu;
    private String bainian;
    private String chunjie;
    private String yuanxiao;

    public String getBainian() {
        return bainian;
    }

    public String getChunjie() {
        return chunjie;
    }

    public String getChuxi() {
        return chuxi;
    }

    public String getXinnianzhufu() {
        return xinnianzhufu;
    }

    public String getYuandan() {
        return yuandan;
    }

    public String getYuanxiao() {
        return yuanxiao;
    }

    public void setBainian(String bainian) {
        this.bainian = bainian;
    }

    public void setChunjie(String chunjie) {
        this.chunjie = chunjie;
    }

    public void setChuxi(String chuxi) {
        this.chuxi = chuxi;
    }

    public void setXinnianzhufu(String xinnianzhufu) {
        this.xinnianzhufu = xinnianzhufu;
    }

    public void setYuandan(String yuandan) {
        this.yuandan = yuandan;
    }

    public void setYuanxiao(String yuanxiao) {
        this.yuanxiao = yuanxiao;
    }
}
