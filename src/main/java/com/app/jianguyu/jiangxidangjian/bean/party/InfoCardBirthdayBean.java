/*
 * Pairs a greeting text with a list of files; both are public fields with no checks.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

public class InfoCardBirthdayBean {
    public String speech;// (string, optional): 祝福语 ,
    public List<FileBean> fileList;
}
