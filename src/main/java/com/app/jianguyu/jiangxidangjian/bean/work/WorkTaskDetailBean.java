/*
 * Serializable bean whose only content is a nested file entry with a name and a size, both strings
 * readable through getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;

public class WorkTaskDetailBean implements Serializable {


    public static class FileInfoBean implements Serializable {
        private String name;
        private String fileSize;

        public String getName() {
            return name;
        }

        public String getFileSize() {
            return fileSize;
        }
    }
}
