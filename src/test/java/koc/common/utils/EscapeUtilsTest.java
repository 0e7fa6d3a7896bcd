/*
 * Checks that EscapeUtils.escape yields JavaScript escape() form and that unescape decodes %uXXXX
 * and %XX in either case.
 */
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
        assertEquals("中-1.5 ¥", EscapeUtils.unescape("%u4E2D%2d1%2E5%20%a5"));
        // Malformed sequences and + stay as written.
        assertEquals("100% %zz %u12 中+", EscapeUtils.unescape("100% %zz %u12 中+"));
    }
}
