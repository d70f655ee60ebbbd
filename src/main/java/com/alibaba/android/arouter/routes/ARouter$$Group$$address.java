package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.cc.address.SignInActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the group "address", as arouter-compiler writes it from the @Route annotation of
 * cc/address's sign-in screen.
 */
public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/address/SignIn", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/address/signin", "address", new java.util.HashMap<String, Integer>(){{put("latitude", 7); put("longitude", 7); put("meetingId", 8); }}, -1, -2147483648));
  }
}
