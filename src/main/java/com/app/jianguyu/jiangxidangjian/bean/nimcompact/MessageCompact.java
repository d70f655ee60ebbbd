/*
 * A flattened chat message for Java serialization: a session type as an int, the sender account,
 * session id, text content and an extra Serializable payload. Every field has a getter and a
 * setter. sessionType is a raw number, and nothing here checks it against a set of valid values.
 */
package com.app.jianguyu.jiangxidangjian.bean.nimcompact;

import java.io.Serializable;

public class MessageCompact implements Serializable {

    /**
     * The payload is typed only as Serializable, so readers must cast it back to whatever concrete
     * type was stored.
     */
    private Serializable serializable;
    private int sessionType;
    private String fromAccount;
    private String sessionId;
    private String content;

    public Serializable getSerializable() {
        return serializable;
    }

    public void setSerializable(Serializable serializable) {
        this.serializable = serializable;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
