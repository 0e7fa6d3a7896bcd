/*
 * Reports the outcome of a sync upload as a toast and ends the sync through finishSync. It clears
 * the app's syncing flag before doing either, whatever the code.
 */
package koc.closet.phone;

import koc.common.utils.CommonUtils;

class SyncResultRunnable implements Runnable {

    final Dialog_Sync a;
	SyncResultRunnable(Dialog_Sync sync) {
		a = sync;
	}

	@Override
	public void run() {
	    // syncing is cleared on every code, including unlisted ones, before the toast is shown.
	    a.app.syncing = false;
	    String msg = "";
	    // Any uploadResult not listed here shows an empty toast.
	    switch (a.uploadResult) {
    	    case 1:
        		msg = "所有数据已自动同步完成同步";
        		break;
            case 0:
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
            	msg = "同步时出现错误，请重试(Sign Error)";
            	break;
	    }
	    CommonUtils.showToast(a.context, msg);
		a.finishSync();
	}
}
