/*
 * Wraps one HeartToHeartBean holding an entry's type, text, address, author, time range, support
 * count, the current user's two int flags and attached files. All fields are read-only.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart;

import java.util.List;

/**
 * One heart-to-heart entry with the current user's support and sign-up state.
 */
public class HeartToHeartDetailBean {
    private HeartToHeartBean heartToHeart;

    public HeartToHeartBean getHeartToHeart() {
        return heartToHeart;
    }

    public static class HeartToHeartBean {
        /**
         * Kept next to heartTypeName; this class links the int to no particular name.
         */
        private int type;
        private String heartTypeName;
        private String title;
        private String content;
        private String address;
        private String userName;
        private String userIocn;
        private int userSex;
        private String unitName;
        /**
         * Both time fields are Strings and are not parsed here.
         */
        private String foarmtStartTime;
        private String foarmtEndTime;
        /**
         * A count kept apart from isSupporter; changing one does not change the other.
         */
        private int supporterCount;
        /**
         * An int flag; this class maps no values to meanings.
         */
        private int isSupporter;
        /**
         * An int flag like isSupporter, with no values mapped here.
         */
        private int isJoin;
        /**
         * Has no initializer, so it is null, not empty, until filled.
         */
        private List<FileListBean> fileList;

        public int getType() {
            return type;
        }

        public String getHeartTypeName() {
            return heartTypeName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIocn() {
            return userIocn;
        }

        public int getUserSex() {
            return userSex;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getFoarmtStartTime() {
            return foarmtStartTime;
        }

        public String getFoarmtEndTime() {
            return foarmtEndTime;
        }

        public int getSupporterCount() {
            return supporterCount;
        }

        public int getIsSupporter() {
            return isSupporter;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        /** An attached picture: display name, size, storage key and address. */
        public static class FileListBean {
            /**
             * The same four fields as MaterialReportUploadFileBean, but fileSize has no setter
             * here.
             */
            private String name;
            /**
             * Kept as text, not as a number.
             */
            private String fileSize;
            private String key;
            private String fileUrl;

            public String getName() {
                return name;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getKey() {
                return key;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
