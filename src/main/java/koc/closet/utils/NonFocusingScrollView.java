package koc.closet.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Implement a ScrollView that doesn't give focus to a child view when requested
 * by the focus search system.
 */
public class NonFocusingScrollView extends ScrollView {
    
    public NonFocusingScrollView(Context context) {
        super(context);
    }
    
    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }
}
