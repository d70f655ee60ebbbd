/*
 * Checks how RsInterfaceUtils reads the RsInterfaceDescribe annotation on an object's class. The
 * extra values pair up with the names by position, a name without an extra gives 0, and an
 * unannotated object or null supports nothing.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evverio.component.annotation.RsInterfaceDescribe;

import org.junit.Test;

public class RsInterfaceUtilsTest {

    /**
     * Extras pair with names by position: "CancelAuthPrompt" gets 0 and "ADFloatToast" gets
     * 155175.
     */
    @RsInterfaceDescribe(name = {"CancelAuthPrompt", "ADFloatToast"}, extra = {0, 155175})
    static class Screen {
    }

    @RsInterfaceDescribe(name = {"ADFloatToast"})
    static class PlainScreen {
    }

    @Test
    public void extrasFollowTheNames() {
        assertTrue(RsInterfaceUtils.supportsInterface(new Screen(), "CancelAuthPrompt"));
        assertEquals(155175, RsInterfaceUtils.getInterfaceExtra(new Screen(), "ADFloatToast"));
        // No extra is declared for this name, so 0 is returned.
        assertEquals(0, RsInterfaceUtils.getInterfaceExtra(new PlainScreen(), "ADFloatToast"));
        assertFalse(RsInterfaceUtils.supportsInterface(new Object(), "ADFloatToast"));
        // A null object is reported as supporting nothing rather than raising an error.
        assertFalse(RsInterfaceUtils.supportsInterface(null, "ADFloatToast"));
    }
}
