package koc.closet.model;

/**
 * A Match_Info row; clothesContent is the JSON of the clothes GUIDs by slot.
 */
public class MatchInfo {

	public String guid = null;
	public int type = -1;
	public String clothesContent = null;
	public String picPath = null;
	public String createDate = null;
	public int userId = -1;

}
