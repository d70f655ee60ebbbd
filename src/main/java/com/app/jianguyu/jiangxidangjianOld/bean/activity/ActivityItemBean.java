/*
 * Plain mutable holder for one activity entry. Each getter and setter stores or returns its field
 * unchanged, with no validation or conversion. Numeric fields stay 0 and text fields stay null
 * until they are set.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

public class ActivityItemBean {

    private String activity_intr;
    private int activity_id;
    private String tagNames;
    private String create_unitId;
    private String unitName;
    /**
     * Kept as an int rather than a boolean, so callers compare numbers. The code here gives no
     * meaning to particular values.
     */
    private int isRead;
    private String signType;
    private String creater;//创建者
    /**
     * commentNum and supportNum are stored as given. Nothing here keeps them in step with any list
     * of comments or supports.
     */
    private int commentNum;
    private int supportNum;
    /**
     * The only long field here. It is read and written as-is, with no unit conversion, and is 0
     * until set.
     */
    private long start_time;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCreate_unitId() {
        return create_unitId;
    }

    public void setCreate_unitId(String create_unitId) {
        this.create_unitId = create_unitId;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getActivity_intr() {
        return activity_intr;
    }

    public void setActivity_intr(String activity_intr) {
        this.activity_intr = activity_intr;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * Declared after the other accessors but behaves like the rest: it is 0 until setActivityState
     * is called.
     */
    private int activityState;

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }
}
