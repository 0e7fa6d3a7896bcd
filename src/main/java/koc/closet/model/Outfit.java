/*
 * Plain data holder for one wardrobe item, made of public mutable fields where -1 marks an unset
 * id, parent, price, class or type, null marks absent text, and wear count and rating start at
 * zero.
 */
package koc.closet.model;

public class Outfit {
    
    public String name = "";
    public int id = -1;
    public int parentId = -1;
    public String imageUrl = null;
    public String thumbUrl = null;
    public String color = null;
    public String size = null;
    public String material = null;
    public String style = null;
    public float price = -1;
    public int classId = -1;
    public String guid = null;
    public String path = null;
    public int wearCount = 0;
    public float rating = 0;
    public String note = null;
    public String season = null;
    public int type = -1;
    public String createTime = null;
    public String updateTime = null;
    public String picUrl = null;
    
}
