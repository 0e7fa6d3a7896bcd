/*
 * Lets the user add a clothing item: up to four pictures, a top-level class and a subclass chosen
 * from grids backed by ClosetDao, and a submit action on the header edit icon. Pictures arrive
 * from the PicPath extra and from results with request code 903, and all of them go through
 * addPicture. A Class_ID extra preselects classes according to its grade. bindApplication marks
 * clothes and closet data as changed, opens the clothes list at the item's guid and finishes this
 * screen.
 */
package koc.closet.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.ClothesItem;
import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetDao;
import koc.common.module.Module_GridView;

public class Activity_ClothesAdd extends BaseActivity {

    int classId = -1;
    int subClassId = -1;
    ClothesItem parentClass = null;
    ClothesItem selectedClass = null;
    List picturePaths = new ArrayList<String>();
    List classList = new ArrayList<ClothesItem>();
    List subClassList = new ArrayList<ClothesItem>();

    CategoryAdapter classAdapter;
    SubClassAdapter subClassAdapter;
    ImageAdapter picAdapter;
    int columnWidth = 0;
    String guid;
    private String picPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with request code 903 and a non-empty PicPath add a picture;
        // everything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 903:
                String tempPath = data.getStringExtra("PicPath");
                if (tempPath != null && tempPath.length() > 0) {
                    addPicture(tempPath);
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clothes_add);
        initBase();

        header.editIcon.setOnClickListener(
                new SubmitClickListener(this)               
                );

        picAdapter = new ImageAdapter(this, this.context);
        Module_GridView gridView = (Module_GridView) findViewById(R.id.pic_list);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setAdapter(picAdapter);
        gridView.setOnItemClickListener(
                new PictureItemClickListener(this)
                );
        // Four columns share the width left after four 32-pixel gaps, so a 1080-pixel screen gives
        // (1080 - 128) / 4 = 238.
        columnWidth = (app.screenWidth - 32 - 32 - 32 - 32) / 4;
        gridView.setColumnWidth(columnWidth);

        picPath = getIntent().getStringExtra("PicPath");
        // A missing PicPath extra passes null, which addPicture inserts like any other path.
        addPicture(picPath);

        int selectedClassID = getIntent().getIntExtra("Class_ID", -1);
        if (selectedClassID > 0) {
            ClothesItem category = ClosetDao.getClassById(this, selectedClassID);
            // A grade-1 class becomes the parent with no subclass; a grade-2 class becomes the
            // subclass and its parentId the parent; any other grade leaves both unset and classId
            // at -1.
            if (category.grade == 1) {
                classId = selectedClassID;
                parentClass = category;
            } else if (category.grade == 2) {
                classId = category.parentId;
                subClassId = selectedClassID;
                parentClass = ClosetDao.getClassById(this, classId);
                selectedClass = category;
            }
        }

        this.setupClassGrid(this);
        this.setupItemGrid(this);
    }

    private void setupClassGrid(Context context) {
        classList = ClosetDao.getClassList(this, 1, -1);

        classAdapter = new CategoryAdapter(this, this.context);
        Module_GridView gridView = (Module_GridView) findViewById(R.id.category_list);
        gridView.setAdapter(classAdapter);
        gridView.setOnItemClickListener(
                new CategoryItemClickListener(this)
                );
    }

    void setupItemGrid(Context context) {
        // without a selected top-level class, list the children of class 1
        int parentID = classId == -1 ? 1 : classId;
        subClassList = ClosetDao.getClassList(this, 2, parentID);

        subClassAdapter = new SubClassAdapter(this, this.context);
        Module_GridView gridView = (Module_GridView) findViewById(R.id.childcategory_list);
        gridView.setAdapter(subClassAdapter);

        gridView.setOnItemClickListener(
                new SubClassItemClickListener(this)
                );
    }

    private void addPicture(String path) {
        // the last slot holds a null placeholder until four pictures are set
        if (picturePaths.size() <= 0) {
            picturePaths.add(null);
        }
        // Trace: an empty list becomes [null], and adding A inserts it before the placeholder to
        // give [A, null]. After C the list is [A, B, C, null] with size 4, so D overwrites the
        // placeholder and any later picture overwrites D.
        if (picturePaths.size() == 4) {
            picturePaths.set(picturePaths.size() - 1, path);
        } else {
            picturePaths.add(picturePaths.size() - 1, path);
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (picturePaths != null) {
            picturePaths.clear();
            picturePaths = null;
        }
        if (classList != null) {
            classList.clear();
            classList = null;
        }
        if (subClassList != null) {
            subClassList.clear();
            subClassList = null;
        }
        if (parentClass != null) {
            parentClass = null;
        }
        if (selectedClass != null) {
            selectedClass = null;
        }
        // The lists are cleared and every field reference is dropped before a collection is
        // requested and super is called.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initBase runs again on every resume, in addition to the call in onCreate.
        initBase();
    }

    final void bindApplication() {
        // Setting closetChanged makes the closet overview reload on its next bind.
        app.clothesChanged = true;
        app.closetChanged = true;
        Intent item_category = new Intent();
        item_category.putExtra("Clothes_GUID", guid);
        app.locateByGuid = true;
        app.openOnBind = true;
        // If a list screen is already in the task, the activities above it are closed rather than
        // a new list being stacked on top.
        item_category.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        item_category.setClass(context, Activity_ClothesList.class);
        startActivity(item_category);
        overridePendingTransition(R.anim.activity_up, R.anim.activity_hold);
        finish();
    }
}
