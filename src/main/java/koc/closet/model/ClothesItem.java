package koc.closet.model;

/**
 * A Class_Info row; -1 marks unset ids and grade.
 */
public class ClothesItem {

	public int classId = -1;
	public int grade = -1;
	public int parentId = -1;
	public String name = null;
	public int clothesNum = 0;
	public String coverPicGuid = null;
	public boolean coverPicSet = false;
	public String syncDate = null;

}
