package com.app.jianguyu.jiangxidangjian.views.webview;

import org.json.b;

/**
 * A single handler call from page script. The constructor stores the raw string in payload and
 * leaves data unset.
 */
public abstract class JsMessage {

  public String handlerName;

  public b data;

  public b response;

  public String payload;

  public String callbackId;

  public JsMessage(String handlerName, String data) {
    this.handlerName = handlerName;
    this.payload = data;
  }

  public abstract void respondWith(boolean success, Object response);

  /**
   * Always passes false as the success flag.
   */
  public void respond(Object data) {
    respondWith(false, data);
  }
}
