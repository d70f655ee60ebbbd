package com.app.jianguyu.jiangxidangjian.views.webview;

import org.json.JSONObject;

/**
 * A single handler call from page script. The constructor stores the name and callback id; the
 * bridge then sets rawData, data and response.
 */
public abstract class JsMessage {

  public String handlerName;

  public JSONObject data;

  public JSONObject response;

  public String rawData;

  public String callbackId;

  public JsMessage(String handlerName, String callbackId) {
    this.handlerName = handlerName;
    this.callbackId = callbackId;
  }

  public abstract void respondWith(boolean success, Object response);

  /**
   * Always passes false as the success flag.
   */
  public void respond(Object data) {
    respondWith(false, data);
  }
}
