/*
 * Maps each user route path to its activity's RouteMeta in the group "user", under which
 * ARouter$$Root$$user lists this class. Screens with typed extras carry a map from extra name to
 * the library's type code. Other screens carry null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.cc.user.BpOperateGuideActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.ModifyPersonalInformationActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.MyPostListActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.RegisterActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.ResetPasswordActivity;
import com.app.jianguyu.jiangxidangjian.cc.user.VerifyPersonalInformationActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the group "user", as arouter-compiler writes it from the @Route annotations of
 * cc/user's screens.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/BpOperateGuide", RouteMeta.build(RouteType.ACTIVITY, BpOperateGuideActivity.class, "/user/bpoperateguide", "user", null, -1, -2147483648));
    // password and userName share code 8, and plugin has code 0.
    atlas.put("/user/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", new java.util.HashMap<String, Integer>(){{put("password", 8); put("plugin", 0); put("userName", 8); }}, -1, -2147483648));
    // fromType has code 3, which no other route in these tables uses.
    atlas.put("/user/ModifyPersonalInformation", RouteMeta.build(RouteType.ACTIVITY, ModifyPersonalInformationActivity.class, "/user/modifypersonalinformation", "user", new java.util.HashMap<String, Integer>(){{put("fromType", 3); }}, -1, -2147483648));
    atlas.put("/user/MyPostList", RouteMeta.build(RouteType.ACTIVITY, MyPostListActivity.class, "/user/mypostlist", "user", null, -1, -2147483648));
    atlas.put("/user/Register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/register", "user", null, -1, -2147483648));
    // The key is spelled "RestPwd", so callers must use exactly this path.
    atlas.put("/user/RestPwd", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/user/restpwd", "user", null, -1, -2147483648));
    atlas.put("/user/VerifyPersonalInfo", RouteMeta.build(RouteType.ACTIVITY, VerifyPersonalInformationActivity.class, "/user/verifypersonalinfo", "user", null, -1, -2147483648));
  }
}
