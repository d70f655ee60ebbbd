/*
 * Splits participants into those who have read and those who have not, exposing each list through
 * a getter.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import com.app.jianguyu.jiangxidangjian.bean.party.ParticipantPersons;

import java.util.List;

/**
 * Nothing in the class assigns either list, so a freshly constructed instance returns null from
 * both getters.
 */
public class BpPeopleReadBean {

    private List<ParticipantPersons>peopleRead;//已阅读
    private List<ParticipantPersons>peopleUnRead;//未阅读

    public List<ParticipantPersons> getPeopleRead() {
        return peopleRead;
    }
    public List<ParticipantPersons> getPeopleUnRead() {
        return peopleUnRead;
    }


}
