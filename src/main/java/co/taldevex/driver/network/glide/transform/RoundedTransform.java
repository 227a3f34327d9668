/*
 * Glide bitmap transformation. transform paints the source through a shader onto a square bitmap,
 * reused from Glide's pool when one is available, inside an anti-aliased circle, and then strokes
 * an optional border. outWidth and outHeight are ignored; the result's size comes only from the
 * source. getId feeds Glide's cache key, so it includes both border settings.
 */
package co.taldevex.driver.network.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to a centred circle (the round avatar), optionally ringed by a border of the given
 * width in dp and colour.
 */
public class RoundedTransform extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public RoundedTransform(Context context) {
        this(context, 0, 0);
    }

    public RoundedTransform(Context context, int borderWidthDp, int borderColor) {
        super(context);
        // Converts dp to pixels; for example, 2 dp at density 3 gives a 6 px stroke.
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter source side, so a 400×300 source gives 300.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this size, so a new one is allocated.
        if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // Centres the crop: for 400×300 the shader shifts left by 50 and not at all vertically.
        m.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so the radius is reduced by half the width to keep
            // the border inside the bitmap; a 6 px border on radius 150 is drawn at 147.
            canvas.drawCircle(r, r, r - borderWidth / 2, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Transforms with different borders get different ids, so their cached results never
        // collide.
        return "RoundedTransform(" + borderWidth + "," + borderColor + ")";
    }
}
