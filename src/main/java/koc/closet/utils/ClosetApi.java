/*
 * Static client for the closet web service that keeps one device registration shared by all calls.
 * Each request method first builds the uid, equipment id and signature through buildSignedValues,
 * which in turn calls ensureRegistered to load the user from ClosetDao and register the device
 * when needed. Each request returns null when that fails, and otherwise returns the HttpUtils
 * response passed through checkResponse. A response flag of "-1" clears the registered state, so
 * the next request registers the device again. All calls are blocking network operations.
 */
package koc.closet.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;

import koc.closet.model.UserInfo;
import koc.common.utils.CommonUtils;
import koc.common.utils.DateUtils;
import koc.common.utils.HttpUtils;

import org.json.JSONObject;

public class ClosetApi
{
	/**
	 * Cached from the stored user or a successful registration. Because it is static, every
	 * request in the process shares it.
	 */
	private static int		userId			= -1;	// 用户ID
	private static int		equipmentId		= -1;	// 设备ID
	private static String	deviceId		= null;	// 设备编码
	private static String	authCode		= null;	// 设备认证码
	/**
	 * registering marks a registration in progress for other callers to wait on; registered is set
	 * only on a "0" reply and cleared by checkResponse.
	 */
	private static boolean	registering		= false;
	private static boolean	registered		= false;

	/**
	 * 生成UID和签名
	 */
	private static ContentValues buildSignedValues(Context context)
	{
		ContentValues values = null;
		// A null return tells each request method to skip its HTTP call and return null.
		if (!ensureRegistered(context))
		{
			values = null;
		} else
		{
			values = new ContentValues();
			values.put("uid", userId);
			values.put("equ_id", equipmentId);
			// The signature hashes the device id and auth code joined by "|". deviceId is the
			// cached value that getDeviceId fills.
			values.put("sign", CommonUtils.hash(deviceId + "|" + authCode));
		}

		return values;
	}

	/**
	 * 检查返回的结果中是否包含错误认证码
	 */
	private static JSONObject checkResponse(JSONObject response)
	{
		if (response == null)
		{
			return null;
		}

		try
		{
			// "-1" marks a rejected signature. A missing flag throws and is ignored, and the
			// response is still returned.
			if (response.getString("flag").equals("-1"))
			{
				registered = false;
			}
		} catch (Exception e)
		{
		}

		return response;
	}

	/**
	 * 确保设备已经注册成功了
	 */
	public static boolean ensureRegistered(Context context)
	{
		boolean result = true;
		// Fast path: nothing is read or sent once an equipment id is held and registration has
		// succeeded.
		if (equipmentId > 0 && registered)
		{
			return result;
		}

		UserInfo user = ClosetDao.getUser(context);
		if (user == null)
		{
			result = false;
		} else
		{
			equipmentId = user.equipmentId;
			authCode = user.authCode;
			userId = user.id;
			// registered starts false, so the first call in a process always registers again, even
			// when the stored user already has an equipment id and auth code.
			if (equipmentId <= 0 || authCode == null || !registered)
			{
				result = registerEquipment(context, userId);
			} else
			{
				getDeviceId(context);
				result = true;
			}
		}
		return result;
	}

	/**
	 * 注册设备
	 */
	public static boolean registerEquipment(Context context, int userId)
	{
		boolean result = false;
		if (registering)
		{
			// 等待正在进行的注册，最多5秒
			int msWaited = 0;
			// Polls every 100 ms for at most 5000 ms, which is 50 sleeps, for another caller's
			// registration to finish.
			while (registering && msWaited < 5000)
			{
				msWaited += 100;
				SystemClock.sleep(100L);
			}
			if (!registering && registered)
			{
				return true;
			}
			// If the other registration is still running after the wait, its flag is cleared and
			// this call registers on its own.
			if (registering)
			{
				registering = false;
			}
		}
		// Set before the network check. Every exit below resets it, so a failure never leaves
		// other callers waiting.
		registering = true;

		if (!CommonUtils.isNetworkAvailable(context))
		{
			registering = false;
			registered = false;
			result = false;
		} else
		{
			ContentValues values = new ContentValues();
			values.put("uid", userId);
			values.put("equ_c", getDeviceId(context));
			values.put("equ_t", 1);
			// The device is registered with client type 1 and the id from getDeviceId. The two
			// numbers are HttpUtils' timeout arguments, where the other requests pass -1.
			JSONObject o = HttpUtils.postMultipart("http://api.wardrobe.example:8001/user/Equipment_Response.ashx", 5, 3, values);
			if (o == null)
			{
				registering = false;
				registered = false;
				result = false;
			} else
			{
				try
				{
					// Only flag "0" counts as success. The new equipment id and auth code are
					// written to ClosetDao, so a later ensureRegistered reloads them from the
					// stored user.
					if (o.getString("flag").equals("0"))
					{
						equipmentId = o.getInt("equ_id");
						authCode = o.getString("auth_c");
						// Qualified because the parameter of the same name hides the static field.
						ClosetApi.userId = userId;
						ClosetDao.updateUserEquipment(context, ClosetApi.userId, equipmentId, authCode);
						registering = false;
						registered = true;
						result = true;
					} else
					{
						registering = false;
						registered = false;
						result = false;
					}
				} catch (Exception e)
				{
					registering = false;
					registered = false;
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * 获取设备编号
	 */
	private static String getDeviceId(Context context)
	{
		String result = "";
		// Looked up once and then cached; a null result would be looked up again on the next call.
		if (deviceId != null)
		{
			result = deviceId;
		} else
		{
			deviceId = StateData.getDeviceIdentity(context);
			result = deviceId;
		}

		return result;
	}

	/**
	 * 保存授权信息
	 */
	public static JSONObject saveAuth(Context context, int atype, String openid, String atoken, String expiresin, String expiresdate)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("atype", atype);
			values.put("aopenid", openid);
			values.put("atoken", atoken);
			values.put("aexpiresin", expiresin);
			values.put("aexpiresdate", expiresdate);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/user/Auth.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 获取事件列表
	 */
	public static JSONObject getGtasks(Context context)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/user/Gtasks.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 完成数据同步的接口
	 */
	public static JSONObject completeSync(Context context, int userId, boolean isDelete, int stype, String sguid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			// The boolean is sent as 1 or 0.
			values.put("isdelete", isDelete ? 1 : 0);
			values.put("stype", stype);
			values.put("sguid", sguid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/user/Sync_Complete.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 添加或编辑服饰
	 * 
	 * @param date
	 *            日期
	 * @param clothes_guid
	 *            服饰GUID
	 * @param cover_guid
	 *            封面图片GUID
	 * @param setasdefault
	 *            是否设为封面
	 * @param remark
	 *            备注
	 */
	public static JSONObject manageClothes(Context context, int c_id, int c_sid, String date, String clothes_guid, String cover_guid, boolean setasdefault, String remark)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("c_id", c_id);
			values.put("c_sid", c_sid);
			// If the date cannot be parsed, the exception is swallowed and the "date" key is left
			// out, but the request is still sent.
			try
			{
				// 统一转换为标准格式
				values.put("date", DateUtils.formatDateWithPattern(DateUtils.parseDefaultDate(date), "yyyyMMddHHmmss"));
			} catch (Exception e)
			{
			}
			values.put("clothes_guid", clothes_guid);
			values.put("cover_guid", cover_guid);
			// Stored as a Boolean in ContentValues and sent as its string form.
			values.put("cover_set", setasdefault);
			values.put("remark", remark);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/ClothesInfo_Manage.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 删除服饰
	 * 
	 * @param clothes_guid
	 *            服饰GUID
	 */
	public static JSONObject deleteClothes(Context context, String clothes_guid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("clothes_guid", clothes_guid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/ClothesInfo_Delete.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 添加或编辑穿搭
	 * 
	 * @param date
	 *            日期
	 * @param match_guid
	 *            穿搭GUID
	 * @param match_type
	 *            穿搭类型
	 * @param clothes_content
	 *            服饰列表字符串
	 * @param pic
	 *            照片
	 */
	public static JSONObject manageMatch(Context context, String date, String match_guid, int match_type, String clothes_content, String pic)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			try
			{
				// 统一转换为标准格式
				values.put("date", DateUtils.formatDateWithPattern(DateUtils.parseDefaultDate(date), "yyyyMMddHHmmss"));
			} catch (Exception e)
			{
			}
			values.put("match_guid", match_guid);
			values.put("match_type", match_type);
			values.put("clothes_content", clothes_content);
			// The "file|" key prefix is the convention MultipartHttp.postMultipart uses to send a
			// value as a file part under the name after the prefix.
			values.put("file|pic", pic);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/MatchInfo_Manage.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 删除穿搭
	 * 
	 * @param match_guid
	 *            穿搭GUID
	 */
	public static JSONObject deleteMatch(Context context, String match_guid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("match_guid", match_guid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/MatchInfo_Delete.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 添加晒单图片
	 * 
	 * @param date
	 *            日期
	 * @param show_guid
	 *            晒单GUID
	 * @param pic
	 *            图片地址
	 */
	public static JSONObject addShow(Context context, String date, String show_guid, String pic)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			try
			{
				// 统一转换为标准格式
				values.put("date", DateUtils.formatDateWithPattern(DateUtils.parseDefaultDate(date), "yyyyMMddHHmmss"));
			} catch (Exception e)
			{
			}
			values.put("show_guid", show_guid);
			values.put("file|pic", pic);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/ShowInfo_Add.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 删除晒单图片
	 * 
	 * @param show_guid
	 *            晒单GUID
	 */
	public static JSONObject deleteShow(Context context, String show_guid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("show_guid", show_guid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/ShowInfo_Delete.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 添加服饰图片
	 * 
	 * @param date
	 *            日期
	 * @param clothes_guid
	 *            服饰GUID
	 * @param pic_guid
	 *            服饰图片GUID
	 * @param pic
	 *            图片地址
	 */
	public static JSONObject addClothesPic(Context context, String date, String clothes_guid, String pic_guid, String pic)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			try
			{
				// 统一转换为标准格式
				values.put("date", DateUtils.formatDateWithPattern(DateUtils.parseDefaultDate(date), "yyyyMMddHHmmss"));
			} catch (Exception e)
			{
			}
			values.put("clothes_guid", clothes_guid);
			values.put("pic_guid", pic_guid);
			values.put("file|pic", pic);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/ClothesPicInfo_Add.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 删除服饰图片
	 * 
	 * @param pic_guid
	 *            服饰图片GUID
	 */
	public static JSONObject deleteClothesPic(Context context, String pic_guid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("pic_guid", pic_guid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/clothes/ClothesPicInfo_Delete.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 获取同步列表
	 * 
	 * @param stype
	 *            同步类型
	 */
	public static JSONObject getSyncList(Context context, int stype)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("stype", stype);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/user/Sync_GetList.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 获取搭配列表
	 * 
	 * @param pagesize
	 *            每页记录数量
	 * @param pagecurrent
	 *            当前页
	 * @param coll_min_id
	 *            最小ID
	 * @param coll_max_id
	 *            最大ID
	 * @param parts_type
	 *            部件类型
	 * @param parts_mode
	 *            穿搭方式
	 * @param user_id
	 *            限定用户id
	 * @param tag_id
	 *            搭配标签id
	 */
	public static JSONObject getCollocationList(Context context, int pagesize, int pagecurrent, int coll_min_id, int coll_max_id, String parts_type, int parts_mode, int user_id,
			String collocation_type, String tag_id)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("pagesize", pagesize);
			values.put("pagecurrent", pagecurrent);
			values.put("coll_min_id", coll_min_id);
			values.put("coll_max_id", coll_max_id);
			values.put("parts_type", parts_type);
			values.put("parts_mode", parts_mode);
			values.put("user_id", user_id);
			// collocation_type is sent under the key "gender".
			values.put("gender", collocation_type);
			values.put("tag_id", tag_id);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/Collocation/CollocationInfo_GetList.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 获取搭配信息
	 * 
	 * @param guid
	 *            搭配GUID
	 */
	public static JSONObject getCollocationInfo(Context context, String guid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("guid", guid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/Collocation/CollocationInfo_GetInfo.ashx", -1, -1, values));
		}

		return result;
	}

	/**
	 * 由UID构造用户照片URL
	 */
	public static String getPhotoUrl(int userId, int width, int height)
	{
		String result = "";
		// Ids of 0 or less fall back to the cached user. E.g. getPhotoUrl(0, 100, -1) with cached
		// id 7 gives "...?uid=7&w=100", with no height.
		if (userId <= 0)
		{
			userId = ClosetApi.userId;
		}

		result = "http://api.wardrobe.example:8001/user/Photo.ashx?uid=" + userId;

		if (width > 0)
		{
			result += "&w=" + width;
		}
		if (height > 0)
		{
			result += "&h=" + height;
		}

		return result;
	}

	/**
	 * 获取用户的信息
	 */
	public static JSONObject getUserInfo(Context context)
	{
		// The cached id is read before buildSignedValues runs, so on a call made before any
		// registration ruid is still -1.
		return getUserInfo(context, userId);
	}

	/**
	 * 获取用户的信息
	 */
	public static JSONObject getUserInfo(Context context, int ruid)
	{
		JSONObject result;

		ContentValues values = buildSignedValues(context);
		if (values == null)
		{
			result = null;
		} else
		{
			values.put("ruid", ruid);
			result = checkResponse(HttpUtils.postMultipart("http://api.wardrobe.example:8001/user/Info.ashx", -1, -1, values));
		}

		return result;
	}

}
