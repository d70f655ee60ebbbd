/*
 * Builds AuthResult from a raw Alipay result map and checks the status it reads. It also checks
 * that codes parsed from the "&"-joined result string come back without their surrounding quotes.
 * When there is no result string, the auth code is null.
 */
package com.app.jianguyu.jiangxidangjian.bean.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Alipay authorisation result as PayDetailActivity reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthResultTest {

    @Test
    public void readsCodesWithoutQuotes() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"A1\"");
        AuthResult result = new AuthResult(raw, true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("A1", result.getAuthCode());
    }

    @Test
    public void cancelledAuthHasNoCodes() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        // The map has no "result" key at all.
        AuthResult result = new AuthResult(raw, true);
        assertEquals("6001", result.getResultStatus());
        assertNull(result.getAuthCode());
    }
}
