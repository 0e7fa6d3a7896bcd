/*
 * Plain holder for one Show_Info row; -1 marks an unset user id.
 */
package koc.closet.model;

/**
 * A Show_Info row.
 */
public class ShowInfo {

	public String guid = null;
	public String picPath = null;
	public String createDate = null;
	public int userId = -1;

}
