/*
 * Holds a list of file-approval entries. Each entry has an id, title, reporter name, read code,
 * numeric state, report time, approver names, state text and workflow id. The read code is stored
 * as an int and exposed as a boolean through isReaded and setReaded.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.util.List;

public class FileApprovalBean {

    private List<ListBean> records;

    /**
     * getList and setList read and write the field named records.
     */
    public List<ListBean> getList() {
        return records;
    }

    public void setList(List<ListBean> records) {
        this.records = records;
    }

    public static class ListBean {


        private String id;
        private String fileTitle;
        private String userName;

        /**
         * 0、155921:已读 155922:未读
         */
        private int readState;

        /**
         * Returns true for 155921 or 0, so an entry whose readState was never set also counts as
         * read; 155922 or any other value returns false.
         */
        public boolean isReaded() {
            return readState == 155921 || readState == 0;
        }

        /**
         * Writes only the two nonzero codes and never 0, so after setReaded(x), isReaded() returns
         * x.
         */
        public void setReaded(boolean readed) {
            if (readed) {
                readState = 155921;
            } else {
                readState = 155922;
            }
        }

        /**
         * Exposed as getStatus and setStatus; stateName is separate text, and nothing here derives
         * one from the other.
         */
        private int state;

        private String reportTime;

        public List<ApproveUserInfoBean> approveUserInfos;

        public String stateName;


        /**
         * 工作流id
         */
        public String workFlowId;

        public String getReportPersonName() {
            return userName;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public int getStatus() {
            return state;
        }

        public void setStatus(int status) {
            this.state = status;
        }

    }

    public static class ApproveUserInfoBean {
        public String userName;
    }
}
