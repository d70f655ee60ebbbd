/*
 * Read-only Serializable tree made of a sequence number sn and a list ws of segments. Each segment
 * holds a list cw of entries, and each entry carries a string w. There are no setters or
 * constructors, so the values come only from whatever code deserializes into these fields.
 */
package com.app.jianguyu.jiangxidangjian.bean.other;

import java.io.Serializable;
import java.util.List;

public class SpeechBean implements Serializable {

    private int sn;
    private List<WsBean> ws;

    public int getSn() {
        return sn;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    public static class WsBean implements Serializable {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        /**
         * Every getter in the tree returns its field as stored, so any list or string is null when
         * the source left it out.
         */
        public static class CwBean implements Serializable {
            private String w;

            public String getW() {
                return w;
            }
        }
    }
}
