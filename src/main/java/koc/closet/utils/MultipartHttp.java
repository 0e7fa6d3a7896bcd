/*
 * Sends a multipart/form-data POST built from ContentValues and parses the reply as JSON. Keys
 * starting with "file|" become file parts read from the path in the value, and all other keys
 * become escaped string parts. Each call creates its own HttpClient and shuts it down when done.
 * Any exception or unparsable body gives null.
 */
package koc.closet.utils;

import android.content.ContentValues;

import java.io.File;
import java.util.Map;

import koc.common.utils.EscapeUtils;
import koc.common.utils.ServerUrl;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MultipartHttp
{
	/**
	 * 解析返回结果
	 */
	public static JSONObject parseResponse(Object returnObj)
	{
		JSONObject rsObj = null;
		try
		{
			// Drops anything before the first "{" and turns CRLF into LF. Without a "{", indexOf
			// gives -1, substring throws, and null is returned; a null argument also ends in null.
			String rsData = returnObj.toString().substring(returnObj.toString().indexOf("{")).replace("\r\n", "\n");
			rsObj = new JSONObject(rsData);
		} catch (Exception e)
		{
		}

		return rsObj;
	}

	/**
	 * 使用multipart/form-data上传数据
	 */
	public static JSONObject postMultipart(String url, int connectionTimeOut, int socketTimeOut, ContentValues postData)
	{
		HttpResponse realResponse;
		HttpParams httpPara;
		HttpClient httpClient;
		HttpPost httpPostRequest;
		MultipartEntity fileData;

		// 创建HttpParams以用来设置HTTP参数
		httpPara = new BasicHttpParams();

		// 设置字符集和超时时间
		httpPara.setParameter("charset", "UTF-8");
		// Timeouts are given in seconds. A value of 0 or less falls back to 5 s for connecting and
		// 15 s for reading, e.g. 3 becomes 3000 ms.
		HttpConnectionParams.setConnectionTimeout(httpPara, connectionTimeOut > 0 ? connectionTimeOut * 1000 : 5000);
		HttpConnectionParams.setSoTimeout(httpPara, socketTimeOut > 0 ? socketTimeOut * 1000 : 15000);

		// 创建HttpClient对象
		httpClient = new DefaultHttpClient(httpPara);
		HttpContext localContext = new BasicHttpContext();
		httpPostRequest = new HttpPost(ServerUrl.resolve(url));

		try
		{
			fileData = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			if (postData != null)
				for (Map.Entry<String, Object> postItem : postData.valueSet())
				{
					String postItemKey = postItem.getKey();
					// The prefix check ignores case, and substring(5) drops the five prefix
					// characters, so "file|pic" becomes the part "pic".
					if (postItemKey.toLowerCase().startsWith("file|"))
					{
						// 文件形式上传
						fileData.addPart(postItemKey.substring(5), new FileBody(new File(postData.getAsString(postItemKey))));
					} else
					{
						// 字符串形式上传文本
						fileData.addPart(postItemKey, new StringBody(EscapeUtils.escape(postData.getAsString(postItemKey))));
					}
				}

			// 设置实体
			httpPostRequest.setEntity(fileData);

			// 发送POST数据请求
			realResponse = httpClient.execute(httpPostRequest, localContext);
			return parseResponse(EntityUtils.toString(realResponse.getEntity()));
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// finally runs after the return value is computed, so the body has been read before
			// the connection manager is shut down.
			httpClient.getConnectionManager().shutdown();
		}

		// Reached only when an exception was caught above.
		return null;
	}
}
