/*
 * Gathers a user's profile (id, icon, mobile, name, sex, account id, current unit) together with
 * the units the user belongs to, a join date, a birthday card reference and a list of apply
 * prompts. Only icon has a setter, so it is the one field that can be updated after loading. Every
 * other field stays at its default (null, 0 or false) until filled from outside the class. Each
 * nested unit entry carries its type and post details plus parent ids and a leaf flag. All nested
 * types are Serializable, so the whole object graph can be serialized.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;
import java.util.List;

public class BeiPingUserInfo implements Serializable {

    private String userId;
    private String icon;
    private String mobile;
    private String unitId;
    private String name;
    private int sex;
    private String accid;
    private String unitName;
    private List<UnitBean> unitList;
    private String joinBirthday;
    private UcCardBirthdayVo ucCardBirthdayVo;
    private List<ApplyBean> applyList;

    public String getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getAccid() {
        return accid;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<UnitBean> getUnitList() {
        return unitList;
    }

    public String getJoinBirthday() {
        return joinBirthday;
    }

    public UcCardBirthdayVo getUcCardBirthdayVo() {
        return ucCardBirthdayVo;
    }

    public List<ApplyBean> getApplyList() {
        return applyList;
    }

    /**
     * This nested class is distinct from com.app.jianguyu.jiangxidangjian.bean.unit.UnitBean.
     * getUnitList returns this nested type, so imports must name the right one.
     */
    public static class UnitBean implements Serializable {
        private String name;
        private String id;
        private int type;
        private int postType;
        private String postName;
        private boolean partyWork;
        private boolean leader;
        private boolean leaf;
        private String parentId;
        /**
         * parentId and pid are kept and read as separate values; this class does not relate them.
         */
        private String pid;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getPostType() {
            return postType;
        }

        public String getPostName() {
            return postName;
        }

        public boolean isPartyWork() {
            return partyWork;
        }

        public boolean isLeader() {
            return leader;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public String getParentId() {
            return parentId;
        }

        public String getPid() {
            return pid;
        }
    }

    public static class UcCardBirthdayVo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * An apply prompt: a title, a message and the text for its button.
     */
    public static class ApplyBean implements Serializable {
        private String title;
        private String message;
        private String buttonTitle;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }
    }
}
