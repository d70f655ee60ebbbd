package com.app.jianguyu.jiangxidangjian.bean.notice;

import java.io.Serializable;

public class NoticeDetailInfo implements Serializable {


}
