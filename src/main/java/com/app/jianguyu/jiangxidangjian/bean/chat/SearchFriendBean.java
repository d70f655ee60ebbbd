package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;

public class SearchFriendBean implements Serializable {


}
