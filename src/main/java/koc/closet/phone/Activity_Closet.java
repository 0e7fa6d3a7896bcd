/*
 * Shows the closet overview: seven category tiles, each with an image and a label, a total item
 * count, and navigation and search entries. Row heights are set from the screen width, and one
 * shared listener serves all seven tiles. Loading is gated by app.closetChanged: bindApplication
 * clears the flag and runs a data load through AsyncTaskUtils with three callbacks built on this
 * activity. onCreate sets the flag so the first bind loads, and onResume binds again but reloads
 * only if something has set the flag since.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import koc.closet.utils.BaseActivity;
import koc.common.asynctask.AsyncTaskUtils;

public class Activity_Closet extends BaseActivity {
    
    ImageView topLeftImage, topRightImage, midLeftImage, midRightImage,
            lowLeftImage, lowRightImage, extraImage;
    TextView topLeftText, topRightText, midLeftText, midRightText, lowLeftText,
            lowRightText, extraText, countText;
    
    /**
     * The flag is cleared before the load starts, so the onResume call that follows onCreate finds
     * it false and starts no second load.
     */
    private void bindApplication(){
        if(app.closetChanged) {
            app.closetChanged = false;
            AsyncTaskUtils.execute(new ClosetEarliestCallback(this), new ClosetDataCallable(this), new ClosetDataCallback(this));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closet);
        initBase();
        header.setTitle(getIntent().getStringExtra("Title"));

        /** calculate row height **/

        View topRow = findViewById(R.id.top_section_category_row);
        ViewGroup.LayoutParams topParams = topRow.getLayoutParams();
        // The top and middle rows get 0.67 of the screen width and the lower two get 0.60; on a
        // 1080-pixel-wide screen that is 723 and 648 pixels once the int cast truncates.
        topParams.height = (int) (app.screenWidth * 0.67);
        topRow.setLayoutParams(topParams);

        View midRow = findViewById(R.id.mid_section_category_row);
        ViewGroup.LayoutParams midParams = midRow.getLayoutParams();
        midParams.height = (int) (app.screenWidth * 0.67);
        midRow.setLayoutParams(midParams);

        View lowRow = findViewById(R.id.low_section_category_row);
        ViewGroup.LayoutParams lowParams = lowRow.getLayoutParams();
        lowParams.height = (int) (app.screenWidth * 0.60);
        lowRow.setLayoutParams(lowParams);

        View extraRow = findViewById(R.id.extra_section_category_row);
        ViewGroup.LayoutParams extraParams = extraRow.getLayoutParams();
        extraParams.height = (int) (app.screenWidth * 0.60);
        extraRow.setLayoutParams(extraParams);

        topLeftImage = (ImageView) findViewById(R.id.top_left_category_image);
        topRightImage = (ImageView) findViewById(R.id.top_right_category_image);
        midLeftImage = (ImageView) findViewById(R.id.mid_left_category_image);
        midRightImage = (ImageView) findViewById(R.id.mid_right_category_image);
        lowLeftImage = (ImageView) findViewById(R.id.low_left_category_image);
        lowRightImage = (ImageView) findViewById(R.id.low_right_category_image);
        extraImage = (ImageView) findViewById(R.id.extra_image);

        topLeftText = (TextView) findViewById(R.id.top_left_image_text);
        topRightText = (TextView) findViewById(R.id.top_right_image_text);
        midLeftText = (TextView) findViewById(R.id.mid_left_image_text);
        midRightText = (TextView) findViewById(R.id.mid_right_image_text);
        lowLeftText = (TextView) findViewById(R.id.low_left_image_text);
        lowRightText = (TextView) findViewById(R.id.low_right_image_text);
        extraText = (TextView) findViewById(R.id.extra_image_text);

        /** setup click event **/
        NavClickListener navListener = new NavClickListener(this);
        findViewById(R.id.nav_face).setOnClickListener(navListener);
        findViewById(R.id.nav_makeup).setOnClickListener(navListener);

        /** setup all category click event **/
        CategoryClickListener categoryListener = new CategoryClickListener(this);
        findViewById(R.id.top_left_category).setOnClickListener(categoryListener);
        findViewById(R.id.top_right_category).setOnClickListener(categoryListener);
        findViewById(R.id.mid_left_category).setOnClickListener(categoryListener);
        findViewById(R.id.mid_right_category).setOnClickListener(categoryListener);
        findViewById(R.id.low_left_category).setOnClickListener(categoryListener);
        findViewById(R.id.low_right_category).setOnClickListener(categoryListener);
        findViewById(R.id.extra_category).setOnClickListener(categoryListener);

        countText = (TextView) findViewById(R.id.all_category_item_count);

        header.searchIcon.setOnClickListener(new ClosetClickListener(this));

        // Forced true so the first bind always loads, whatever earlier screens left in the flag.
        app.closetChanged = true;
        bindApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when app.closetChanged was set while this screen was away, for example by
        // the add-clothes screen's bindApplication after a submit.
        bindApplication();
    }
}
