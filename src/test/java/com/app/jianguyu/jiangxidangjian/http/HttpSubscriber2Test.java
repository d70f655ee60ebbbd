/*
 * Feeds raw JSON bodies to HttpSubscriber2.onNext and checks which callback fires. A true status,
 * in either letter case, passes result to onSuccess parsed as the subscriber's generic type. A
 * false or missing status calls onFail with the message, or with an empty string when none is
 * given.
 */
package com.app.jianguyu.jiangxidangjian.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's envelope: {STATUS/status, result, msg, INFO/info}.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSubscriber2Test {

    /**
     * Each test makes a new instance, so these are null unless that test's subscriber set them.
     */
    private BPPageResult<FileBean> page;
    private String error;

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * The anonymous subclass fixes the generic type at BPPageResult of FileBean, which decides how
     * result is parsed.
     */
    private HttpSubscriber2<BPPageResult<FileBean>> subscriber() {
        return new HttpSubscriber2<BPPageResult<FileBean>>() {
            @Override
            public void onSuccess(BPPageResult<FileBean> result) {
                page = result;
            }

            @Override
            public void onFail(String msg) {
                error = msg;
            }
        };
    }

    @Test
    public void resultIsParsedAsTheSubscribersType() {
        // Upper-case STATUS is accepted, and the nested records become FileBean objects.
        subscriber().onNext(body("{\"STATUS\":true,\"result\":{\"records\":[{\"name\":\"a.pdf\",\"alikey\":\"k1\",\"size\":2.5}],\"current\":1,\"pages\":1}}"));
        assertEquals("k1", page.getRecords().get(0).getAlikey());
        assertEquals(2.5, page.getRecords().get(0).getSize(), 0);
        assertNull(error);
    }

    @Test
    public void refusalReportsTheServersMessage() {
        // Lower-case status is read as well, and on refusal msg is passed to onFail.
        subscriber().onNext(body("{\"status\":false,\"msg\":\"密码错误\"}"));
        assertEquals("密码错误", error);
        assertNull(page);
    }

    @Test
    public void missingStatusIsAnError() {
        subscriber().onNext(body("{\"result\":{}}"));
        // With no status field the call fails, with an empty message because msg is absent as
        // well.
        assertEquals("", error);
        assertNull(page);
    }
}
