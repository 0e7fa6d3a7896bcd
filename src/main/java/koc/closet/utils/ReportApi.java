package koc.closet.utils;

import android.content.ContentValues;
import android.content.Context;

import java.util.Map;

import koc.common.utils.CommonUtils;
import koc.common.utils.HttpUtils;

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
	 * 生成UID和签名
	 */
	private static ContentValues buildSignedValues(Context context)
	{
		ContentValues values = new ContentValues();
		values.put("uid", Settings2.userId);
		values.put("app_t", 1);
		values.put("sign", CommonUtils.hash("1__" + Settings2.deviceCode + "|" + Settings2.signKey));

		return values;
	}

	/**
	 * 提交设备信息
	 */
	public static JSONObject reportDevice(Context context)
	{
		ContentValues values = new ContentValues();
		values.put("equ_c", Settings2.deviceCode);
		values.put("equ_t", Settings2.deviceType);
		values.put("equ_n", Settings2.deviceName);
		values.put("s_h", Settings2.screenHeight);
		values.put("s_w", Settings2.screenWidth);
		values.put("os_v", Settings2.osVersion);
		values.put("app_v", Settings2.appVersion);
		values.put("app_vc", Settings2.appVersionCode);
		values.put("lon", Settings2.longitude);
		values.put("lat", Settings2.latitude);
		return postValues(context, "http://203.0.113.10:9999/cgi/open.php", values);
	}

}
