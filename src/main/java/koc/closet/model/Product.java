/*
 * Plain data holder for one product record, made of public mutable fields where -1 marks an unset
 * id, brand, year or series, and null marks absent text, tags, guid or path.
 */
package koc.closet.model;

import java.util.List;

public class Product {
    
    public String title = null;
    public int id = -1;
    public int brandId = -1;
    public String imageUrl = null;
    public String thumbUrl = null;
    public boolean isFavorite = false;
    public String createTime = null;
    public String updateTime = null;
    public String description = null;
    public int year = -1;
    public int seriesId = -1;
    public int count = 0;
    public List tags = null;
    
    public String guid = null;
    public String path = null;
    public String currentPicGuid = null;
    
}
