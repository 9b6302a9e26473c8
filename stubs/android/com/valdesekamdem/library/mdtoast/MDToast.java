// Stands in for md-toast's MDToast: a Toast showing its message on a background coloured by its type.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class MDToast extends Toast {

    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 3;
    // Info, success, warning, error.
    private static final int[] TYPE_COLORS = {0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFFF44336};

    public MDToast(Context context) {
        super(context);
    }

    public static MDToast makeText(Context context, String message, int duration) {
        return makeText(context, message, duration, 0);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // The type sets only the background colour here; the library's toast also shows an icon
        // for each type.
        background.setColor(TYPE_COLORS[type]);
        background.setCornerRadius(24 * density);
        TextView text = new TextView(context);
        text.setId(android.R.id.message);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackground(background);
        int padding = (int) (12 * density);
        text.setPadding(2 * padding, padding, 2 * padding, padding);
        MDToast toast = new MDToast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
