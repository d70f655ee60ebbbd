/*
 * Wraps a single DetailsBean under details. The outer getter returns null when that field was
 * never filled.
 */
package com.app.jianguyu.jiangxidangjian.bean.mail;

import java.io.Serializable;

public class MailDetailsBean implements Serializable {

    private DetailsBean details;

    public DetailsBean getDetails() {
        return details;
    }

    public static class DetailsBean implements Serializable {
        /**
         * All seven details are single Strings, including receiverUserIds, fileIds and fileNames.
         * Nothing in this class splits any of them into lists.
         */
        private String receiver;
        private String userMailType;
        private String receiverUserIds;
        private String mail_title;
        private String mail_content;
        private String fileIds;
        private String fileNames;

        public String getReceiver() {
            return receiver;
        }

        public String getUserMailType() {
            return userMailType;
        }

        public String getReceiverUserIds() {
            return receiverUserIds;
        }

        public String getMail_title() {
            return mail_title;
        }

        public String getMail_content() {
            return mail_content;
        }

        public String getFileIds() {
            return fileIds;
        }

        public String getFileNames() {
            return fileNames;
        }
    }
}
