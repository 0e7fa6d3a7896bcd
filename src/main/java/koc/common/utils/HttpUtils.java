/*
 * Sends a multipart POST to a server call resolved by ServerUrl and parses the reply as JSON. Each
 * ContentValues entry becomes either a file part or an escaped string part. A fresh
 * DefaultHttpClient is built with the given timeouts and shut down after the request.
 */
package koc.common.utils;

import android.content.ContentValues;

import java.io.File;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtils {
    public static JSONObject postMultipart(String call, int connectionTimeout, int socketTimeout, ContentValues params) {
        BasicHttpParams httpParams = new BasicHttpParams();
        // Timeouts arrive in seconds, so 10 becomes 10000 ms; zero or a negative value falls back
        // to 5 s for connecting and 15 s for reading.
        int connTimeout = connectionTimeout > 0 ? connectionTimeout * 1000 : 5000;
        HttpConnectionParams.setConnectionTimeout(httpParams, connTimeout);
        socketTimeout = socketTimeout > 0 ? socketTimeout * 1000 : 15000;
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
        HttpClient httpclient = new DefaultHttpClient(httpParams);
        BasicHttpContext localContext = new BasicHttpContext();
        HttpPost request = new HttpPost(ServerUrl.resolve(call));
        String response;
        try {
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if(params != null) {
                for(Map.Entry<String, Object> entry : params.valueSet()) {
                    String key = entry.getKey();
                    // keys prefixed with "file|" carry a local file path to upload
                    if (key.toLowerCase().startsWith("file|")) {
                        // The 5-character prefix is stripped to form the part name: "file|avatar"
                        // with the value "/sdcard/a.jpg" sends that file as part "avatar". The
                        // prefix match ignores case.
                        reqEntity.addPart(key.substring(5), new FileBody(new File(params.getAsString(key))));
                        continue;
                    }

                    reqEntity.addPart(key, new StringBody(EscapeUtils.escape(params.getAsString(key))));
                }
            }

            request.setEntity(reqEntity);
            response = EntityUtils.toString(httpclient.execute(request, localContext).getEntity());
        }
        catch(Exception exception) {
            exception.printStackTrace();
            // Any failure while building or sending the request returns null, and the finally
            // block still shuts down the connection manager.
            return null;
        }
        finally {
            httpclient.getConnectionManager().shutdown();
        }

        // This is reached only after a successful request; StringUtils turns the response body
        // into the returned JSONObject.
        return StringUtils.parseJsonObject(response);
    }
}
