/*
 * A collected document: the outer id belongs to the collection entry, and the nested InfoDocument
 * carries its own id along with the file name, url and reading data. infoDocument has no
 * initializer, so it is null until filled.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.collect;

/** A collected document. */
public class FavDocumentInfo {

    private String id;
    private InfoDocument infoDocument;

    public String getId() {
        return id;
    }

    public InfoDocument getInfoDocument() {
        return infoDocument;
    }

    public static class InfoDocument {
        private String id;
        private String fileName;
        private String url;
        private int mineType;
        /**
         * A float; this class sets no range for it.
         */
        private float readProcess;
        /**
         * A long, unlike the String times of the other collected beans.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }

        public int getMineType() {
            return mineType;
        }

        public float getReadProcess() {
            return readProcess;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
