package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.jianguyu.jiangxidangjianOld.util.QrContentCoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The business-card QR code: what "my QR code" encodes is what the scanner decodes back to the
 * card link; other text is not taken for a card.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardQrTest {

    @Test
    public void cardLinkSurvivesTheQrCode() {
        String link = "dangjian://bussinessCard?userid=1004";
        assertEquals(link, QrContentCoder.decrypt(QrContentCoder.toBusinessCardUrl(link)));
    }

    @Test
    public void otherTextIsNoCard() {
        assertNull(QrContentCoder.decrypt("http://example.org/?a=b"));
    }
}
