package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/**
 * Callback that starts an export for one content id, export type and page count.
 */
public interface IExport {
    /**
     * 导出
     * @param contentId 内容Id
     * @param exportType 导出类型
     * @param pageCount 导出数量
     */
    void downloadExport(String contentId , int exportType,int pageCount);
}
