/*
 * Round-trips custom IM attachments through CustomAttachParser: a NewsShareAttachment is
 * serialized with toJson(true) and parsed back, and inputs the parser cannot handle must give
 * null.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Custom chat messages travel as JSON and come back as the same attachment. */
@RunWith(RobolectricTestRunner.class)
public class CustomAttachParserTest {

    @Test
    public void aSharedNewsItemComesBackWithItsFields() {
        NewsShareAttachment sent = NewsShareAttachment.createAttachment("两学一做", "video", null, "https://v.example/1.mp4", "12", "34");
        NewsShareAttachment got = (NewsShareAttachment) new CustomAttachParser().parse(sent.toJson(true));
        assertEquals("两学一做", got.getTitle());
        assertEquals("video", got.getContent());
        // The fourth argument of createAttachment comes back as the label, and the null image URL
        // stays null.
        assertEquals("https://v.example/1.mp4", got.getLabel());
        assertNull(got.getImageUrl());
        assertEquals("34", got.getContentId());
    }

    @Test
    public void unknownTypesAndBrokenPayloadsGiveNoAttachment() {
        // Neither an unknown type code nor text that is not JSON throws; both yield null.
        assertNull(new CustomAttachParser().parse("{\"type\":99,\"data\":{}}"));
        assertNull(new CustomAttachParser().parse("not json"));
    }
}
