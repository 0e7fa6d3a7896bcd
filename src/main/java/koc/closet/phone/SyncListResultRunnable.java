/*
 * Reports the outcome of a sync download as a toast, then ends the sync through finishSync
 * whatever the code. The code picks the message: 1 means nothing new, 0 means done, and each
 * negative code names its failing step in brackets.
 */
package koc.closet.phone;

import koc.common.utils.CommonUtils;

class SyncListResultRunnable implements Runnable {

    final Dialog_Sync a;
	SyncListResultRunnable(Dialog_Sync sync) {
		a = sync;
	}

	@Override
	public void run() {
	    String msg = "";
	    // Only downloadResult 0 (success) clears needSync. The other codes leave it set, and
	    // unlisted values show an empty toast.
	    switch (a.downloadResult) {
    	    case 1:
        		msg = "没有新的数据需要同步";
        		break;
            case 0:
            	// Code 1, nothing new to sync, does not reach this line, so needSync keeps its
            	// value in that case.
            	a.app.needSync = false;
                msg = "同步数据完成";
                break;
            case -1:
            	msg = "同步时出现错误，请重试(User_Info NULL)";
            	break;
    		case -2:
				msg  = "同步时出现错误，请重试(User_ID -1)";
				break;
            case -3:
            	msg = "同步时出现错误，请重试(Get_EquipmentResponse)";
            	break;
            case -4:
            	msg = "同步时出现错误，请重试(User_Sync_GetList NULL)";
            	break;
            case -5:
            	msg = "同步时出现错误，请重试(flag)";
            	break;
            case -6:
            	msg = "同步时出现错误，请重试(User_Sync_GetList JsonError)";
            	break;
	    }
	    CommonUtils.showToast(a.context, msg);
		// finishSync runs after every code, including unlisted ones that showed an empty toast.
		a.finishSync();
	}
}
