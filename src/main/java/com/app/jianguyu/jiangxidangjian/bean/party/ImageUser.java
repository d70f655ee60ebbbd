package com.app.jianguyu.jiangxidangjian.bean.party;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

/**
 * No field is set here, so any of them, sysFilesVo included, may be null.
 */
public class ImageUser {
    public List<FileBean> sysFilesVo;
    public String userId;// (string, optional): 用户id ,
    public String name;// (string, optional): 姓名 ,
    public String sexStr;//(string, optional): 性别（‘男’、’女‘） ,
    public String icon;//(string, optional): 头像 ,
}
