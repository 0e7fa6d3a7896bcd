package koc.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EscapeUtilsTest {

    @Test
    public void escapeGivesJavaScriptFormInAscii() {
        assertEquals("%u4E2D%u6587%20-1.5@a_b*c+d/e%3D%26%25%A5%uFF08", EscapeUtils.escape("中文 -1.5@a_b*c+d/e=&%¥（"));
    }

    @Test
    public void unescapeReadsServerEncodingsAndLeavesOtherTextAlone() {
        assertEquals("中-1", EscapeUtils.unescape("%u4E2D%2d1"));
        assertEquals("1.5 ¥ 衣", EscapeUtils.unescape("1%2e5%20%a5 %u8863"));
        assertEquals("100% %zz %u12 中+", EscapeUtils.unescape("100% %zz %u12 中+"));
        String text = "春夏衣橱（新款）¥99.5 & \"x\"<y>?=\n";
        assertEquals(text, EscapeUtils.unescape(EscapeUtils.escape(text)));
    }
}
