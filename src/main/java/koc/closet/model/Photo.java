package koc.closet.model;

/**
 * Plain field holder; -1 marks an unset id, order and width, and status starts at 1 rather than 0.
 */
public class Photo {
	
	public int id = -1;
	public int order = -1;
	public String title = null;
	public String imageUrl = null;
	public String thumbUrl = null;
	public int width = -1;
	public boolean selected = false;
	public String guid = null;
	public String path = null;
	public String createTime = null;
	public boolean uploaded = false;
	public String localPath = null;
	public String remoteUrl = null;
	public String note = null;
	public boolean hidden = false;
	public String tag = null;
	public String owner = null;
	public String extra = null;
	public int status = 1;
	
	public String hash = null;
}
