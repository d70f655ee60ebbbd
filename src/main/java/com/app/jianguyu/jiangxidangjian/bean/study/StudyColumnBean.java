/*
 * Holds a list of StudyBean entries in the public records field.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import java.util.ArrayList;

public class StudyColumnBean {

    public ArrayList<StudyBean> records;
}
