/*
 * Drives the older login call through Retrofit against a BackendServer and reads the JSON answer.
 * With the right password, phone 13800000004 gets status true, user 1004, a token that reads back
 * as 32 lowercase hex digits, and an empty IM token. A wrong password gets status false with info
 * "5". A third test checks that crypt throws GeneralSecurityException on a string that isn't a
 * token.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;

import java.security.GeneralSecurityException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The older login (mobile/new/login.lm) against the backend stand-in: the password goes out
 * through Base64Cipher/Base64Codec, and the token that comes back is read the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OldLoginTest {

    /**
     * Builds a new HttpInterface for each call, so it always targets the given server's baseUrl.
     * The password is encoded convert-then-crypt, the reverse of the crypt-then-convert order used
     * to read the token back. toBlocking().first() waits for the single response, and a failed
     * call surfaces as an exception out of the test.
     */
    private static JSONObject login(BackendServer server, String phone, String password) throws Exception {
        HttpInterface api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(HttpInterface.class);
        String pwd = Base64Cipher.crypt(Base64Codec.convert(password));
        return new JSONObject(api.login(phone, pwd, "Android", 2, 1, "14", "test", 0, 0).toBlocking().first().string());
    }

    @Test
    public void loginAnswersATokenTheAppCanRead() throws Exception {
        try (BackendServer server = new BackendServer()) {
            JSONObject json = login(server, "13800000004", "Zhao1975");
            assertTrue(json.getBoolean("status"));
            JSONObject user = json.getJSONObject("result");
            assertEquals("1004", user.getString("userId"));
            String token = Base64Codec.convert(Base64Cipher.crypt(user.getString("userToken")));
            assertTrue(token.matches("[0-9a-f]{32}"));
            // no IM token is issued yet: the first IM login asks for one (updateUserToken)
            assertEquals("", user.getString("wyImToken"));
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            JSONObject json = login(server, "13800000004", "Zhao1976");
            assertFalse(json.getBoolean("status"));
            // Code 5 is the one ErrorHandlerTest expects the older ErrorHandler to show as "密码错误",
            // the wrong-password message.
            assertEquals("5", json.getString("info"));
        }
    }

    @Test(expected = GeneralSecurityException.class)
    public void tokenThatIsNotBase64IsRefused() throws Exception {
        Base64Cipher.crypt("not a token!");
    }
}
