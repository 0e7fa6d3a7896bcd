/*
 * Client for reporting endpoints that signs requests with values from Settings2 rather than with
 * ClosetApi's device registration. postValues merges caller values into the signed set and posts
 * them through HttpUtils. getValues appends the same set, escaped, to the URL and sends a GET with
 * fixed timeouts. With no network, both return null without sending. reportDevice gathers device
 * and app fields from Settings2 and posts them through postValues.
 */
package koc.closet.utils;

import android.content.ContentValues;
import android.content.Context;

import java.util.Map;

import koc.common.utils.CommonUtils;
import koc.common.utils.EscapeUtils;
import koc.common.utils.HttpUtils;
import koc.common.utils.ServerUrl;
import koc.common.utils.StringUtils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ReportApi
{

	/**
	 * POST数据
	 */
	public static JSONObject postValues(Context context, String url, ContentValues values)
	{
		JSONObject result = null;
		// 无网络则不提交数据
		if (CommonUtils.isNetworkAvailable(context) == false)
		{
			result = null;
		} else
		{
			// 生成签名
			ContentValues postValues = buildSignedValues(context);

			// This class's buildSignedValues always returns a new object, so this branch is not
			// taken.
			if (postValues == null)
			{
				result = null;
			} else
			{
				// 设置提交参数
				if (values != null)
				{
					for (Map.Entry<String, Object> valueItem : values.valueSet())
					{
						String valueItemKey = valueItem.getKey();
						try
						{
							// Each value is copied as a string. A caller key named uid, app_t or
							// sign replaces the signed value.
							postValues.put(valueItemKey, values.getAsString(valueItemKey));
						} catch (Exception e)
						{
						}
					}
				}

				// 提交数据
				try
				{
					result = HttpUtils.postMultipart(url, -1, -1, postValues);
				} catch (Exception e)
				{
					e.printStackTrace();
					result = null;
				}
			}
		}

		return result;
	}

	/**
	 * GET数据，参数和签名放在查询串中
	 */
	public static JSONObject getValues(Context context, String url, ContentValues values)
	{
		JSONObject result = null;
		// 无网络则不请求数据
		if (CommonUtils.isNetworkAvailable(context))
		{
			ContentValues getValues = buildSignedValues(context);
			if (values != null)
			{
				// putAll lets caller values replace the signed fields of the same name.
				getValues.putAll(values);
			}
			StringBuilder query = new StringBuilder(url);
			for (Map.Entry<String, Object> valueItem : getValues.valueSet())
			{
				// Only the first parameter gets "?", because the builder length equals the url
				// length until something is appended. E.g. url "/x" becomes
				// "/x?uid=3&app_t=1&sign=...".
				query.append(query.length() == url.length() ? "?" : "&").append(valueItem.getKey()).append("=")
						.append(EscapeUtils.escape(getValues.getAsString(valueItem.getKey())));
			}
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
			HttpConnectionParams.setSoTimeout(httpParams, 15000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			try
			{
				// The timeouts are fixed at 5 s for connecting and 15 s for reading. Any failure
				// is logged and leaves result null.
				result = StringUtils.parseJsonObject(EntityUtils.toString(httpClient.execute(new HttpGet(ServerUrl.resolve(query.toString()))).getEntity()));
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				httpClient.getConnectionManager().shutdown();
			}
		}

		return result;
	}

	/**
	 * 生成UID和签名
	 */
	private static ContentValues buildSignedValues(Context context)
	{
		ContentValues values = new ContentValues();
		values.put("uid", Settings2.uid);
		values.put("app_t", 1);
		// The "1__" prefix in the hashed text goes with app_t 1. Device identity and auth are
		// joined by "|".
		values.put("sign", CommonUtils.hash("1__" + Settings2.deviceIdentity + "|" + Settings2.auth));

		return values;
	}

	/**
	 * 提交设备信息
	 */
	public static JSONObject reportDevice(Context context)
	{
		ContentValues values = new ContentValues();
		values.put("equ_c", Settings2.deviceIdentity);
		values.put("equ_t", Settings2.clientType);
		values.put("equ_n", Settings2.deviceModel);
		values.put("s_h", Settings2.screenHeight);
		values.put("s_w", Settings2.screenWidth);
		values.put("os_v", Settings2.osVersion);
		values.put("app_v", Settings2.versionName);
		values.put("app_vc", Settings2.versionCode);
		values.put("lon", Settings2.longitude);
		values.put("lat", Settings2.latitude);
		// Sent through postValues, so the report is skipped offline and carries the uid and
		// signature.
		return postValues(context, "http://203.0.113.10:9999/cgi/open.php", values);
	}

}
