// Stands in for the support library's TextViewCompat: the one method Tooltip 0.1.9 calls, on the platform.
package android.support.v4.widget;

import android.os.Build;
import android.widget.TextView;

public final class TextViewCompat {

    private TextViewCompat() {
    }

    @SuppressWarnings("deprecation")
    public static void setTextAppearance(TextView textView, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(textView.getContext(), resId);
        }
    }
}
