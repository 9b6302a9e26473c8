// Stands in for AnimatedProgressBar: a view with progress and max, drawn as a plain bar.
package com.mckrpk.animatedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int max = 100;

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Takes effect at once, whereas the library's bar animates towards the new value.
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, width, height, paint);
        float done = max > 0 ? Math.max(0, Math.min(progress, max)) / (float) max : 0;
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width * done, height, paint);
    }
}
