/*
 * Wraps one list row of any type T for a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library. itemType, returned by getItemType, tells the adapter
 * whether the row is a title or a content row, and parentType records which of the two groups,
 * organization life or daily work, the row belongs to. The String TYPE_* constants name category
 * codes, and ChildMultiItemEntity is a plain holder for one category entry with an id, type, name,
 * icons and an int selection state.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NeedDoMultiItemEntity<T> implements MultiItemEntity {

    /**
     * The P_TYPE values 1 and 2 overlap the ITEM_TYPE values 1 and 2, so the two meanings can be
     * told apart only by the field that holds them.
     */
    public final static int P_TYPE_ORGANIZATION_LIFE = 1;// 组织生活
    public final static int P_TYPE_DAILY_WORK = 2;// 日常工作

    /**
     * String codes that are unrelated to the int item and parent types; nothing in this class
     * compares them with any field.
     */
    public final static String TYPE_ZZSH = "ORGINLIVE";// 组织生活会 orginlive
    public final static String TYPE_DYDH = "PARTYMEMMETTING";// 党员大会
    public final static String TYPE_TZGG = "PARTYNOTICE";// 通知公告
    public final static String TYPE_DYHDR = "PARTYMEMDAY";// 党员活动日
    public final static String TYPE_TSHD = "TEACTIVITY";// 特色活动
    public final static String TYPE_DK = "PARTYKE";// 党课
    public final static String TYPE_ZBWYH = "BRANCHMETTING";// 支部委员会
    public final static String TYPE_DXZH = "PARTYMEMGROUPMETTING";//党小组会
    public final static String TYPE_ZTHD = "THEMEEDUACT";// 主题活动
    public final static String TYPE_GXXYD = "CARECHILDREN";// 关心下一代
    public final static String TYPE_ZYHD = "VOLUNTEER";// 志愿活动
    public final static String TYPE_GZRW = "WORKTASK";// 工作任务

    /**
     * Values for itemType; getItemType returns them to the adapter, which picks a row layout by
     * them.
     */
    public final static int ITEM_TYPE_TITLE = 1;
    public final static int ITEM_TYPE_CONTENT = 2;

    /**
     * int selection states; 0 is also the default of an unset int field, so a new
     * ChildMultiItemEntity starts at UN_SELECT.
     */
    public static final int UN_SELECT = 0;// 未选择
    public static final int HAS_SELECT = 1;// 已经选择
    public static final int CAN_NOT_SELECT = 2;// 不可选取

    // 每一项的数据
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    // 类型：组织生活、日常工作
    private int parentType;

    // 每一项的类型（标题or内容）
    private int itemType;


    /**
     * Leaves data null, so code that reads getData on a row built this way must expect null.
     */
    public NeedDoMultiItemEntity(int itemType, int parentType) {
        this.itemType = itemType;
        this.parentType = parentType;
    }

    public NeedDoMultiItemEntity(int itemType, int parentType, T data) {
        this.itemType = itemType;
        this.parentType = parentType;
        this.data = data;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity; the adapter calls it for each row to choose the layout
     * registered for that value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Does not implement MultiItemEntity itself; it is only a value holder, so it is not passed to
     * the adapter as a row in its own right.
     */
    public static class ChildMultiItemEntity {

        private String id;
        private String type;// 类型（唯一标识）
        private String typeName;// 类型名称
        private int isSelect;
        private String iconUrl;// 图标
        private String iconUrlDisabled;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrlDisabled() {
            return iconUrlDisabled;
        }

        public void setIconUrlDisabled(String iconUrlDisabled) {
            this.iconUrlDisabled = iconUrlDisabled;
        }

        /**
         * Returns the raw int rather than a boolean, so callers compare it with UN_SELECT,
         * HAS_SELECT or CAN_NOT_SELECT.
         */
        public int isSelect() {
            return isSelect;
        }

        public void setSelect(int select) {
            isSelect = select;
        }
    }

}
