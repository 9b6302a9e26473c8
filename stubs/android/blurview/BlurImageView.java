// Stands in for the blur image view library's BlurImageView: an ImageView that shows its bitmap blurred.
package blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {

    private Bitmap source;
    private int radius;

    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap == null || radius <= 0 ? bitmap : blur(bitmap, radius));
    }

    @Override
    public void setImageResource(int resId) {
        source = null;
        super.setImageResource(resId);
    }

    public void setBlur(int radius) {
        this.radius = radius;
        if (source != null) setImageBitmap(source);
    }

    // Box blur on a copy scaled to a quarter; the view scales it back up.
    private static Bitmap blur(Bitmap bitmap, int radius) {
        int w = Math.max(1, bitmap.getWidth() / 4), h = Math.max(1, bitmap.getHeight() / 4);
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = pass(pass(pixels, w, h, radius, true), w, h, radius, false);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // Each pixel becomes the mean of the pixels up to radius away along rows or along columns.
    private static int[] pass(int[] in, int w, int h, int radius, boolean rows) {
        int[] out = new int[in.length];
        int length = rows ? w : h, lines = rows ? h : w;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int p = in[rows ? line * w + k : k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                out[rows ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
