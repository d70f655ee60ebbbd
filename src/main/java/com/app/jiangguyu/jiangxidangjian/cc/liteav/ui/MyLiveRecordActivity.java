package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

/**
 * "My live broadcasts" (LiteAvPlugin "MyLive"): the list of the user's own past broadcasts.
 */
public class MyLiveRecordActivity extends LiveRecordListActivity {
}
