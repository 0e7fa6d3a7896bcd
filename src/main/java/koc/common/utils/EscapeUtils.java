package koc.common.utils;

/**
 * JavaScript escape() and unescape(): letters, digits and @*_+-./ stay as they are, other
 * characters below 256 become %XX and the rest %uXXXX, so escape's output is plain ASCII.
 */
public class EscapeUtils {

    public static String escape(String src) {
        StringBuilder result = new StringBuilder(src.length() * 6);
        for(int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "@*_+-./".indexOf(c) >= 0) {
                result.append(c);
            }
            else if(c < 256) {
                result.append(String.format("%%%02X", (int) c));
            }
            else {
                result.append(String.format("%%u%04X", (int) c));
            }
        }

        return result.toString();
    }

    /**
     * Decodes %uXXXX and %XX (either case); a "%" not followed by a valid code stays as it is.
     */
    public static String unescape(String src) {
        StringBuilder result = new StringBuilder(src.length());
        int i = 0;
        while(i < src.length()) {
            char c = src.charAt(i);
            if(c == '%') {
                if(i + 6 <= src.length() && src.charAt(i + 1) == 'u' && EscapeUtils.isHex(src, i + 2, i + 6)) {
                    result.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }

                if(i + 3 <= src.length() && EscapeUtils.isHex(src, i + 1, i + 3)) {
                    result.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }

            result.append(c);
            i++;
        }

        return result.toString();
    }

    private static boolean isHex(String src, int start, int end) {
        for(int i = start; i < end; i++) {
            if("0123456789ABCDEFabcdef".indexOf(src.charAt(i)) < 0) {
                return false;
            }
        }

        return true;
    }
}
