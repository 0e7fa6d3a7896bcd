/*
 * Maps each of the closet's seven category tiles to a class id from 1 to 7. It then opens the
 * clothes list for that id, passing it as the Class_ID extra. The intent is kept in the activity's
 * shared intent field before the activity is started.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {

	final Activity_Closet activity;
	CategoryClickListener(Activity_Closet a){
		activity = a;
	}
    @Override
    public void onClick(View v) {
        // Stays 0 when the clicked view is none of the seven tiles, and the list is still opened
        // with that id.
        int classId = 0;
        activity.intent = new Intent();
        switch (v.getId()) {
	        case R.id.top_left_category:
	        	classId = 1;
	        	break;
            case R.id.mid_left_category:
            	classId = 2;
            	break;
            case R.id.top_right_category:
            	classId = 3;
            	break;
            case R.id.mid_right_category:
            	classId = 4;
            	break;
            case R.id.low_left_category:
            	classId = 5;
            	break;
            case R.id.low_right_category:
            	classId = 6;
            	break;
            case R.id.extra_category:
            	classId = 7;
            	break;
            default:
            	break;
        }
        activity.intent.putExtra("Class_ID", classId);
        activity.intent.setClass(activity.context, Activity_ClothesList.class);
        activity.startActivity(activity.intent);
    }

}
