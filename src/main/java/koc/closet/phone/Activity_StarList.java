/*
 * Shows the star list with a letter bar. onCreate parses the cached JSON from StarList_List into
 * starsJson and, when it has entries, posts LetterListBuilder through bindApplication, then hands
 * StarListLoader to the executor. starsJson, list, maxStarId and adapter are package fields that
 * the helper classes share with this screen.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import koc.closet.utils.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Alphabetical star list: the cached list is shown at once, then a background load refreshes it.
 */
public class Activity_StarList extends BaseActivity {

    ListView listView;
    private Module_LetterBar letterBar;
    int maxStarId;
    TextView titleText;
    BaseAdapter adapter = new StarGroupAdapter(this);
    List list;
    JSONArray starsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_list);
        initBase();
        listView = (ListView) findViewById(R.id.star_list_list);
        // The cache is shown before the network load; an empty or unparsable cache is skipped.
        String json = prefs.getString("StarList_List", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                starsJson = new JSONArray(json);
                if (starsJson.length() > 0) {
                    bindApplication();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing key gives -1, and the value is set before StarListLoader is submitted, so the
        // loader starts with it.
        maxStarId = prefs.getInt("StarList_MaxStarID", -1);
        app.executor.submit(new StarListLoader(this));

        titleText = (TextView) findViewById(R.id.star_list_title);
        letterBar = (Module_LetterBar) findViewById(R.id.letter_bar);
        letterBar.setOnTouchLetterChangeListenner(new LetterSelectAdapterListener(this));
    }

    /**
     * Builds nothing itself: LetterListBuilder runs later from the handler queue and reads
     * starsJson as it stands at that moment.
     */
    final void bindApplication() {
        handler.post(new LetterListBuilder(this));
    }

}
