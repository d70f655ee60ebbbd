/*
 * Wraps the list of ImportDocument objects under a documents field; the list is null until
 * setDocuments is called.
 */
package com.app.jianguyu.jiangxidangjian.bean.lib;

import java.util.List;

public class ImportDocuments {

    private List<ImportDocument> documents;

    public List<ImportDocument> getDocuments() {
        return documents;
    }

    public void setDocuments(List<ImportDocument> documents) {
        this.documents = documents;
    }

}
