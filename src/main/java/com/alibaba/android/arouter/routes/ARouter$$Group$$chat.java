/*
 * Maps each chat route path to a RouteMeta that names the activity class, the lowercased path, the
 * group "chat" and, for screens that take extras, a map from extra name to the library's type
 * code. ARouter$$Root$$chat lists this class under the key "chat", and that key must match the
 * group string in every entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.AddressBookActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomTeamMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.MyFriendActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.NotifyMsgSettingActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.NotifyMsgWebActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.SearchFriendActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.ShareSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.SysMsgDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.SystemMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.activity.TeamListActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.activity.MessageInfoActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.team.MyCreateGroupActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the group "chat", as arouter-compiler writes it from the @Route annotations of
 * its screens.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  /**
   * Only adds entries. Map.put replaces a value whose key is already there, so two routes with one
   * path would leave only the later one. Every route here has priority -1 and extra
   * Integer.MIN_VALUE.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the path's mixed case, while the path inside the meta is all lowercase. The
    // two must stay the same text apart from case.
    atlas.put("/chat/CreateGroupActivity", RouteMeta.build(RouteType.ACTIVITY, MyCreateGroupActivity.class, "/chat/creategroupactivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/P2PMessage", RouteMeta.build(RouteType.ACTIVITY, CustomP2PMessageActivity.class, "/chat/p2pmessage", "chat", null, -1, -2147483648));
    atlas.put("/chat/TeamListActivity", RouteMeta.build(RouteType.ACTIVITY, TeamListActivity.class, "/chat/teamlistactivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/TeamMessage", RouteMeta.build(RouteType.ACTIVITY, CustomTeamMessageActivity.class, "/chat/teammessage", "chat", null, -1, -2147483648));
    // A null parameter map means this screen declares no typed extras.
    atlas.put("/chat/addressBook", RouteMeta.build(RouteType.ACTIVITY, AddressBookActivity.class, "/chat/addressbook", "chat", null, -1, -2147483648));
    atlas.put("/chat/messageInfo", RouteMeta.build(RouteType.ACTIVITY, MessageInfoActivity.class, "/chat/messageinfo", "chat", null, -1, -2147483648));
    atlas.put("/chat/myFriend", RouteMeta.build(RouteType.ACTIVITY, MyFriendActivity.class, "/chat/myfriend", "chat", null, -1, -2147483648));
    // id, type and name share one type code and isDisturb has another. The keys must match the
    // names the caller puts into the intent.
    atlas.put("/chat/notifyMsgSetting", RouteMeta.build(RouteType.ACTIVITY, NotifyMsgSettingActivity.class, "/chat/notifymsgsetting", "chat", new java.util.HashMap<String, Integer>(){{put("id", 8); put("type", 8); put("name", 8); put("isDisturb", 0); }}, -1, -2147483648));
    // Same extras as notifyMsgSetting, with the same codes, plus url and unitId.
    atlas.put("/chat/notifyMsgWeb", RouteMeta.build(RouteType.ACTIVITY, NotifyMsgWebActivity.class, "/chat/notifymsgweb", "chat", new java.util.HashMap<String, Integer>(){{put("url", 8); put("id", 8); put("name", 8); put("unitId", 8); put("isDisturb", 0); put("type", 8); }}, -1, -2147483648));
    atlas.put("/chat/searchFriend", RouteMeta.build(RouteType.ACTIVITY, SearchFriendActivity.class, "/chat/searchfriend", "chat", null, -1, -2147483648));
    // Seven extras with three codes: card alone has 9, isSingle shares isDisturb's 0, and the
    // other five share 10.
    atlas.put("/chat/shareSelection", RouteMeta.build(RouteType.ACTIVITY, ShareSelectionActivity.class, "/chat/shareselection", "chat", new java.util.HashMap<String, Integer>(){{put("rsNews", 10); put("card", 9); put("fileInfo", 10); put("circleShare", 10); put("activity", 10); put("isSingle", 0); put("learn", 10); }}, -1, -2147483648));
    atlas.put("/chat/sysMsgDetail", RouteMeta.build(RouteType.ACTIVITY, SysMsgDetailActivity.class, "/chat/sysmsgdetail", "chat", new java.util.HashMap<String, Integer>(){{put("title", 8); put("content", 8); }}, -1, -2147483648));
    // isAll takes code 0, like the isDisturb and isSingle flags above.
    atlas.put("/chat/systemMessage", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/chat/systemmessage", "chat", new java.util.HashMap<String, Integer>(){{put("isAll", 0); }}, -1, -2147483648));
  }
}
