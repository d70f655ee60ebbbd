/*
 * Three-level read-only holder: a list of feedback entries, each with its text, one
 * ActivityIdsBean wrapping the linked activities, and a list of attached files given by name,
 * storage key and size.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.work;

import java.util.List;

/** The member's own feedback on a task, loaded again for editing: text, linked activities and files. */
public class GetPerWorkTaskBean {

    private List<FeebackInfoBean> feebackInfo;

    public List<FeebackInfoBean> getFeebackInfo() {
        return feebackInfo;
    }

    /**
     * One feedback entry; activityIds is a single object rather than a list, so all linked
     * activities arrive through its one activityId string.
     */
    public static class FeebackInfoBean {
        private String feedback;
        private ActivityIdsBean activityIds;
        private List<FileInfoBean> fileInfo;

        public String getFeedback() {
            return feedback;
        }

        public ActivityIdsBean getActivityIds() {
            return activityIds;
        }

        public List<FileInfoBean> getFileInfo() {
            return fileInfo;
        }

        /** Comma-separated ids of the linked activities. */
        public static class ActivityIdsBean {
            private String activityId;

            public String getActivityId() {
                return activityId;
            }
        }

        public static class FileInfoBean {
            private String name;
            private String key;
            /**
             * fileSize is a String, so no unit or number conversion happens here.
             */
            private String fileSize;

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }

            public String getFileSize() {
                return fileSize;
            }
        }
    }
}
