package koc.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Points requests at the server named by the system property koc.server (a base URL such as
 * http://127.0.0.1:8080): the fixed hosts the code names give way to that base and the path stays.
 * Unset, or for any other host, the URL stays as written.
 */
public class ServerUrl {
    private static final Pattern HOSTS = Pattern.compile(
            "https?://(203\\.0\\.113\\.10(:9999)?|api\\.wardrobe\\.example:8001|www\\.shop-backend\\.example|downloads\\.example)(?=[/?]|$)");

    public static String resolve(String url) {
        String base = System.getProperty("koc.server");
        if(base == null || url == null) {
            return url;
        }

        Matcher matcher = HOSTS.matcher(url);
        return matcher.lookingAt() ? base.replaceAll("/+$", "") + url.substring(matcher.end()) : url;
    }
}
