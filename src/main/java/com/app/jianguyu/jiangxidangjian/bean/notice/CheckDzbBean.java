package com.app.jianguyu.jiangxidangjian.bean.notice;

import java.io.Serializable;

public class CheckDzbBean implements Serializable {


}
