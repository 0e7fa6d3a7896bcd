package koc.closet.model;

/**
 * A User_Info row; -1 marks an unset id, equipment id and gender, and autoSync starts at 1 rather than 0.
 */
public class UserInfo {
	
	public int id = -1;
	public int equipmentId = -1;
	public String authCode = null;
	public String phone = null;
	public String nickName = null;
	public int gender = -1;
	public boolean authSina = false;
	public String authSinaId = null;
	public String authSinaName = null;
	public String authSinaExpires = null;
	public boolean authQq = false;
	public String authQqId = null;
	public String authQqName = null;
	public String authQqExpires = null;
	public boolean authTaobao = false;
	public String authTaobaoId = null;
	public String authTaobaoName = null;
	public String authTaobaoExpires = null;
	public int autoSync = 1;
	
	public String syncDate = null;
}
