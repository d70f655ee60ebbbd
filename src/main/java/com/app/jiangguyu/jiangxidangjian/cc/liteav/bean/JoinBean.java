/*
 * Builds a join list item for the logged-in user, carrying a caller-supplied join value and
 * reporting item type 2 to the multi-type adapter.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JoinBean implements MultiItemEntity {
    public String unitName;
    public String unitId;
    public String userId;
    public String userName;
    public int join;
    public String icon; // 头像
    public int sex;//性别 字典的值

    /**
     * Sender fields come from UserSession at call time and sex is the fixed 100351. Only join
     * comes from the caller, and it is stored without checks.
     */
    public static JoinBean create(int join) {
        JoinBean messageBean = new JoinBean();
        messageBean.unitName = UserSession.ensureInstance().getUnitName();
        messageBean.unitId = UserSession.ensureInstance().getUnitId();
        messageBean.userId = UserSession.ensureInstance().getUserId();
        messageBean.userName = UserSession.ensureInstance().getName();
        messageBean.icon = UserSession.ensureInstance().getIcon();
        messageBean.sex = 100351;
        messageBean.join = join;
        return messageBean;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
