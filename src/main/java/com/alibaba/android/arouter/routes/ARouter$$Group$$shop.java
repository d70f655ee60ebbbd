/*
 * Maps each shop route path to its activity's RouteMeta in the group "shop", the key under which
 * ARouter$$Root$$shop lists this class. Where a screen reads extras, the meta carries a map from
 * each extra's name to the library's type code. The keys keep mixed case, while the paths inside
 * the metas are lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.cc.shop.BalanceActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.PayAuthActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.PayPwdSetActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.ShopExchangeActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.ShopFlowDetailActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.ShopFlowListActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.ShopSettingActivity;
import com.app.jianguyu.jiangxidangjian.cc.shop.ShopWebActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the group "shop", as arouter-compiler writes it from the @Route annotations of
 * its screens.
 */
public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter map: no typed extras.
    atlas.put("/shop/Balance", RouteMeta.build(RouteType.ACTIVITY, BalanceActivity.class, "/shop/balance", "shop", null, -1, -2147483648));
    // flowBean carries code 10, the same code as rsNews and fileInfo in the chat group.
    atlas.put("/shop/BalanceDetail", RouteMeta.build(RouteType.ACTIVITY, ShopFlowDetailActivity.class, "/shop/balancedetail", "shop", new java.util.HashMap<String, Integer>(){{put("flowBean", 10); }}, -1, -2147483648));
    atlas.put("/shop/BalanceList", RouteMeta.build(RouteType.ACTIVITY, ShopFlowListActivity.class, "/shop/balancelist", "shop", null, -1, -2147483648));
    // url and type share code 8, and the two flags showActionBar and toastJs share code 0.
    atlas.put("/shop/FShopWeb", RouteMeta.build(RouteType.ACTIVITY, ShopWebActivity.class, "/shop/fshopweb", "shop", new java.util.HashMap<String, Integer>(){{put("url", 8); put("type", 8); put("showActionBar", 0); put("toastJs", 0); }}, -1, -2147483648));
    atlas.put("/shop/PayAuth", RouteMeta.build(RouteType.ACTIVITY, PayAuthActivity.class, "/shop/payauth", "shop", new java.util.HashMap<String, Integer>(){{put("salt", 8); }}, -1, -2147483648));
    // All four extras carry code 8. The names must match what the caller puts into the intent.
    atlas.put("/shop/PayPwdSet", RouteMeta.build(RouteType.ACTIVITY, PayPwdSetActivity.class, "/shop/paypwdset", "shop", new java.util.HashMap<String, Integer>(){{put("validCode", 8); put("oldPwd", 8); put("salt", 8); put("newPwd", 8); }}, -1, -2147483648));
    atlas.put("/shop/ShopSetting", RouteMeta.build(RouteType.ACTIVITY, ShopSettingActivity.class, "/shop/shopsetting", "shop", null, -1, -2147483648));
    // The key and the lowercased path are already identical here.
    atlas.put("/shop/exchange", RouteMeta.build(RouteType.ACTIVITY, ShopExchangeActivity.class, "/shop/exchange", "shop", new java.util.HashMap<String, Integer>(){{put("code", 8); }}, -1, -2147483648));
  }
}
