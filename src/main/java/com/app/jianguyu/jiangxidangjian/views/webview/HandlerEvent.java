/*
 * Holds JsHandlers that JsBridge.registerHandlers posts as a sticky event for bridges to adopt.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;

public class HandlerEvent {
  private JsHandler[] handlers;

  public HandlerEvent(JsHandler... handlers) {
    this.handlers = handlers;
  }

  public JsHandler[] getHandlers() {
    return handlers;
  }
}
