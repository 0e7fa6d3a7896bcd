/*
 * Posts browser.pageNote as the id field to the error-report script through ReportApi and ignores
 * the reply.
 */
package koc.closet.phone;

import android.content.ContentValues;

import koc.closet.utils.ReportApi;

class ErrorReportTask implements Runnable{

final Activity_WebBrowser browser;
    ErrorReportTask(Activity_WebBrowser ref){
    	browser = ref;
    }
	@Override
	public void run() {
		ContentValues localContentValues = new ContentValues();
        localContentValues.put("id", browser.pageNote);
        ReportApi.postValues(browser.context, "http://203.0.113.10:9999/cgi/tbErrorReport.php", localContentValues);
	}

}
