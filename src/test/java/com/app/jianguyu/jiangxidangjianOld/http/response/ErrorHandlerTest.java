package com.app.jianguyu.jiangxidangjianOld.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's error codes: a code with a known message is shown and counts as handled;
 * an unknown code is left to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void knownCodeShowsItsMessage() {
        assertTrue(ErrorHandler.getInstance().handleError(context, 5, true));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCodeIsLeftToTheCaller() {
        assertFalse(ErrorHandler.getInstance().handleError(context, 999, true));
        assertNull(ShadowToast.getLatestToast());
    }
}
