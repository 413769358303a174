package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontally scrolling list of frames: the framework's Gallery does the scrolling, the
 * adapter and the item clicks.
 */
public class MRG_HorizontalListView extends Gallery {

    public MRG_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
