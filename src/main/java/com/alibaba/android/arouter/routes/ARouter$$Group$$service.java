/*
 * Registers JsonServiceImpl as a provider at "/service/json". ARouter$$Root$$app reaches this
 * class by the key "service", and ARouter$$Providers$$app indexes the same class by the
 * SerializationService name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.jianguyu.jiangxidangjian.common.service.JsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the group "service", as arouter-compiler writes it: the app's providers.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group here must match those in the ARouter$$Providers$$app entry for the same
    // class.
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
