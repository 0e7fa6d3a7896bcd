package koc.closet.model;

/**
 * A Sync_Info row: syncType 1 clothes, 2 picture, 3 match, 4 show; syncMode 1 add, 2 modify,
 * 3 delete.
 */
public class SyncInfo {

	public int syncType = -1;
	public String parmGuid = null;
	public int syncMode = -1;
	public int userId = -1;
	public String createDate = null;
	public int retryCount = 0;

}
