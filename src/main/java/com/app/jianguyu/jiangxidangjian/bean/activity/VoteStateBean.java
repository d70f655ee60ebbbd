/*
 * Vote status of an activity as two public lists of people, voted and not voted, both sharing the
 * same PeopleVotedBean shape; nothing here validates or fills them.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.util.List;

public class VoteStateBean {
      public List<PeopleVotedBean> peopleVoted;  //已投票
      public List<PeopleVotedBean> peopleNotVoted; //未投票


    public static class PeopleVotedBean{

        public String createAt;
        public String createBy;
        public String id;
        public int isDeleted;
        public String icon;
        public String mobile;
        public String name;
        public String sex;
        public String idcard;
        public String modifyAt;
    }

}
