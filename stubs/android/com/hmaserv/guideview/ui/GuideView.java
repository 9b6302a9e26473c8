// Stands in for GuideView's GuideView, which the app only binds as a FrameLayout.
package com.hmaserv.guideview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
