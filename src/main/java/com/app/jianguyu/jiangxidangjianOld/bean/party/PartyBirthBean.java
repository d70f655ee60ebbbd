/*
 * Wraps a list of birthday card entries, each with its card id, a creation time kept as a string,
 * and a title, all read through getters only.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import java.util.List;

/**
 * The user's party birthday cards.
 */
public class PartyBirthBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String infoCardBirthdayId;
        private String createTime;
        private String title;

        public String getInfoCardBirthdayId() {
            return infoCardBirthdayId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
