package koc.closet.model;

/**
 * A Clothes_Pic_Info row (one picture of a clothes); -1 marks an unset user id.
 */
public class ClothesInfo {

	public String picGuid = null;
	public String picPath = null;
	public String clothesGuid = null;
	public String createDate = null;
	public int userId = -1;

}
