/*
 * Holds a page of activity records and the integer view-type codes a list adapter switches on.
 * Each InfoActivityRecordsBean is one record with its people, time, place, attendance counts,
 * attached files and image paths. Each record reports itself to a MultiItemEntity-based adapter as
 * type RECORD, so every record uses the same row layout. No method in this class returns the other
 * constants; they keep the numbers 0 to 5 distinct so rows of different kinds can share one list
 * without clashing.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ActivityRecordBean {
    // 评论头部
    public static final int COMMENT_HEADER = 0;
    // 评论
    public static final int COMMENT = 1;
    // 记录
    public static final int RECORD = 2;
    // 空评论
    public static final int COMMENT_EMPTY = 3;
    // 图片评论
    public static final int COMMENT_IMG = 4;
    // 编辑记录
    public static final int RECORD_EDIT = 5;
    /**
     * Nothing in this class assigns this field, so it stays null unless it is filled from outside
     * the class's methods. Callers of getInfoActivityRecords should handle both null and an empty
     * list.
     */
    private List<InfoActivityRecordsBean> infoActivityRecords;

    /**
     * A separate count with its own setter; nothing here ties it to the length of
     * infoActivityRecords, so the two can differ.
     */
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<InfoActivityRecordsBean> getInfoActivityRecords() {
        return infoActivityRecords;
    }

    /**
     * One activity record row. Most fields have only getters, so they carry whatever values were
     * put on the object without going through this class's methods.
     */
    public static class InfoActivityRecordsBean  implements MultiItemEntity {

        private int record_id;
        private int activity_id;
        private String recorder_id;
        private String leader;
        private String noter;
        private String speaker;
        private String hoster;
        private String activity_mes;
        private String record_time;
        private String record_addr;
        private int is_delete;
        private String gmt_create;
        private String gmt_modify;
        private int activity_tag_id;
        private String activity_tag_name;
        private String activity_title;
        /**
         * Attendance is held twice: as the name lists Absentee and attendance, and as the counts
         * allCount, due_count and absenteeCount. Nothing here keeps a list's size in step with its
         * count.
         */
        private List<String> Absentee;
        private List<String> attendance;
        private int allCount;
        private String unitName;
        private int due_count;
        private int absenteeCount;
        private List<RecordFilesBean> recordFiles;
        private List<String> activityImgPaths;

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public String getLeader() {
            return leader;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public String getNoter() {
            return noter;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getActivity_mes() {
            return activity_mes;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public List<String> getActivityImgPaths() {
            return activityImgPaths;
        }

        public String getRecord_time() {
            return record_time;
        }

        public String getActivity_tag_name() {
            return activity_tag_name;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getHoster() {
            return hoster;
        }

        public String getRecord_addr() {
            return record_addr;
        }

        public List<RecordFilesBean> getRecordFiles() {
            return recordFiles;
        }

        public int getAllCount() {
            return allCount;
        }

        public int getDue_count() {
            return due_count;
        }

        public int getAbsenteeCount() {
            return absenteeCount;
        }

        /**
         * Always returns RECORD (2), whatever the record holds, so an adapter that maps 2 to a
         * layout shows every record in that layout.
         */
        @Override
        public int getItemType() {
            return RECORD;
        }

        /**
         * One attached file. file_size is a double with no unit fixed here, and key and file_size
         * have no setters.
         */
        public static class RecordFilesBean {
            private double file_size;
            private String name;
            private String key;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getFile_size() {
                return file_size;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
