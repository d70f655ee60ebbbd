/*
 * Holds a total count next to a list of upload entries. Each entry keeps its uploader, file
 * details, description, relation id and two long timestamps. All of these are stored and returned
 * unchanged through plain accessors.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import java.util.List;

public class ActivityUploadPaperBean {

    /**
     * Independent of list. Nothing here ties it to list.size(), so a total of 35 alongside a list
     * of 10 entries is accepted as is.
     */
    private int total;
    /**
     * Null until setList is called, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested entry type that can be created without an outer instance.
     */
    public static class ListBean {

        /**
         * A String here, unlike the int userSex in ActivityParticipantBean.UserBean, so the two
         * cannot be compared without conversion.
         */
        private String userSex;
        private String path;
        private String create_id;
        /**
         * gmt_modify and gmt_create are longs here. RecordBean in ActivityRecordBean1 keeps fields
         * with the same names as Strings.
         */
        private long gmt_modify;
        /**
         * The entry's own id is an int, while create_id and relation_id are Strings.
         */
        private int id;
        private String type;
        private String file_json;
        private long gmt_create;
        private String create_name;
        private String material_description;
        private String relation_id;


        public long getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(long gmt_create) {
            this.gmt_create = gmt_create;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCreate_id() {
            return create_id;
        }

        public void setCreate_id(String create_id) {
            this.create_id = create_id;
        }

        public long getGmt_modify() {
            return gmt_modify;
        }

        public void setGmt_modify(long gmt_modify) {
            this.gmt_modify = gmt_modify;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFile_json() {
            return file_json;
        }

        public void setFile_json(String file_json) {
            this.file_json = file_json;
        }

        public String getMaterial_description() {
            return material_description;
        }

        public void setMaterial_description(String material_description) {
            this.material_description = material_description;
        }

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }
    }
}
