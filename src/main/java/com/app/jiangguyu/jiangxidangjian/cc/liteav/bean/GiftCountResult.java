/*
 * Pairs a live count with the per-gift tallies as one plain result.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import java.util.List;

public class GiftCountResult {
    public int aliveCount;
    public List<GiftCountBean> aliveRoomGiftVoList;
}
