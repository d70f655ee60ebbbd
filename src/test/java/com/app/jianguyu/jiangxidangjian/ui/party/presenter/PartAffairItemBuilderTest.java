/*
 * Calls PartAffairItemBuilder directly, with no screen. build gives the session blank user info,
 * makes a builder, feeds the menu tree to fillMenuItems and returns the flat list from getItems;
 * the assertions read that list by position.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import static org.junit.Assert.assertEquals;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.branch.OrgHomeBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The work tab's menu section: a top menu with a carousel becomes one banner, the others a title
 * and one tile per child whose url has a dot, marked by the url's last segment.
 */
@RunWith(RobolectricTestRunner.class)
public class PartAffairItemBuilderTest {

    private static List<MultiItemResult> build(List<MenuBean> menus) {
        // Blank user info before each build, so the result does not depend on a sign-in left by an
        // earlier test.
        BeiPingSession.getInstance().setUserInfo(new BeiPingUserInfo());
        PartAffairItemBuilder builder = new PartAffairItemBuilder(null, new int[]{3});
        builder.fillMenuItems(menus);
        return builder.getItems();
    }

    @Test
    public void topMenuWithCarouselBecomesOneBanner() {
        MenuBean banner = MenuBean.create("轮播", "HOMEPAGE.BANNER");
        // Two carousel entries here: the banner's data must be a list of exactly two.
        banner.ext = "{\"carouselList\":[{\"image\":\"a.png\",\"link\":\"x\"},{\"image\":\"b.png\",\"link\":\"y\"}]}";
        // The banner's child must not become an item: one menu in, one item out.
        banner.setChildren(Collections.singletonList(MenuBean.create("不显示", "HOMEPAGE.BANNER.NOTICE")));
        List<MultiItemResult> items = build(Collections.singletonList(banner));
        assertEquals(1, items.size());
        assertEquals(7, items.get(0).getItemType());
        assertEquals(2, ((List<?>) items.get(0).getData()).size());
    }

    @Test
    public void childrenBecomeTilesMarkedByTheLastUrlSegment() {
        MenuBean work = MenuBean.create("党务工作", "HOMEPAGE.WORK");
        work.setChildren(Arrays.asList(MenuBean.create("通知公告", "HOMEPAGE.WORK.PARTYNOTICE"),
                MenuBean.create("无效", "NODOT"), MenuBean.create("签到", "HOMEPAGE.WORK.SIGN")));
        List<MultiItemResult> items = build(Collections.singletonList(work));
        assertEquals(3, items.size());
        assertEquals("党务工作", items.get(0).getData());
        assertEquals("PARTYNOTICE", ((OrgHomeBean) items.get(1).getData()).getUrl());
        assertEquals("SIGN", ((OrgHomeBean) items.get(2).getData()).getUrl());
    }
}
