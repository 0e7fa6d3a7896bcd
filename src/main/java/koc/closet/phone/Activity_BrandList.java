/*
 * Shows the brand list with a letter index bar, drawing first from a cached copy and then loading
 * fresh data. onCreate parses the JSON string stored under BrandList_List; a non-empty array posts
 * the index builder right away, while an empty string, an empty array or a parse error skips it.
 * It then reads the stored highest brand id and submits the loader to the app executor.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import koc.closet.utils.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class Activity_BrandList extends BaseActivity {
    
    /**
     * No-argument Handler, so posts run on the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler();
    ListView listView;
    private Module_LetterBar letterBar;
    int maxBrandId;
    TextView titleView;
    Runnable loader = new BrandListLoader(this);
    BaseAdapter letterAdapter = new BrandLetterAdapter(this);
    List letterList;
    JSONArray brandArray;
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list_swipe);
        initBase();
        listView = (ListView) findViewById(R.id.brand_list_list);
        String json = prefs.getString("BrandList_List", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                brandArray = new JSONArray(json);
                if (brandArray.length() > 0) {
                    bindApplication();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // -1 when nothing has been stored yet.
        maxBrandId = prefs.getInt("BrandList_MaxBrandID", -1);
        app.executor.submit(loader);
        
        titleView = (TextView) findViewById(R.id.brand_list_title);
        letterBar = (Module_LetterBar) findViewById(R.id.letter_bar);
        letterBar.setOnTouchLetterChangeListenner(new BrandLetterSelectListener(this));
    }
    
    final void bindApplication() {
        handler.post(new BrandLetterIndexBuilder(this));
    }
    
}
