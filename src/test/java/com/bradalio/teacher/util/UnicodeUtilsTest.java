package com.bradalio.teacher.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** User text is sent escaped and shown decoded: every character must come back. */
public class UnicodeUtilsTest {

    @Test
    public void textRoundTripsThroughTheEscapes() {
        String text = "体温37.5°C, café ×2 好";
        assertEquals(text, UnicodeUtils.decodeUnicode(UnicodeUtils.encodeUnicode(text)));
    }
}
