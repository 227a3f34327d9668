/*
 * Draws a translucent dark overlay on a transparent surface, with a cleared rectangular window,
 * short corner marks at its four corners and a line of hint text above it. When the surface is
 * created, the view records its size and starts a background thread that runs drawBorder once.
 * drawBorder computes the window from that size and previewBorderType and stores its bounds in
 * fields the getters return. Attributes are read in the constructor before init builds the paints,
 * so the corner marks take the text color.
 */
package co.taldevex.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import co.taldevex.driver.R;

public class PreviewBorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder holder;
    private Thread drawThread;//绘制边框的线程

    /**
     * Holds the canvas locked by drawBorder, so the finally block can post it back.
     */
    private Canvas canvas;
    private Paint borderPaint;
    private Paint clearPaint;
    private String hintText;
    private float textSize;
    private int textColor;
    private static final int DEFAULT_COLOR = Color.argb(255, 81, 127, 247);
    //预览框类型
    private int previewBorderType;

    private int viewWidth;
    private int viewHeight;

    /**
     * Window bounds in view pixels; they stay 0 until drawBorder has run, so the getters return 0
     * before the first draw.
     */
    private int rectLeft;
    private int rectTop;

    private int rectWidth;
    private int rectHeight;

    private int rectRight;
    private int rectBottom;


    public PreviewBorderView(Context context) {
        this(context, null);
    }

    public PreviewBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * parseAttributes must run before init, because init reads textColor into borderPaint.
     */
    public PreviewBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);
        // 设置surface为透明

        holder.setFormat(PixelFormat.TRANSPARENT);
        // Puts this surface above its window, so the overlay covers the content beneath the view.
        setZOrderOnTop(true);

        //背景透明
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CLEAR mode erases the pixels it paints to transparent, which cuts the window out of the
        // dark overlay.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        //边框画笔
        borderPaint = new Paint();
        borderPaint.setColor(textColor);
        borderPaint.setStrokeWidth(4);

        setKeepScreenOn(true);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreviewBorderView);
        try {
            // Without the attribute, the text size defaults to 16 dp converted to pixels; the type
            // defaults to 0.
            textSize = typedArray.getDimension(R.styleable.PreviewBorderView_pbTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
            textColor = typedArray.getColor(R.styleable.PreviewBorderView_pbTextColor, DEFAULT_COLOR);
            hintText = typedArray.getString(R.styleable.PreviewBorderView_pbHintText);
            previewBorderType = typedArray.getInt(R.styleable.PreviewBorderView_pbType, 0);
            // With no hint attribute set, a built-in string is used instead.
            if (hintText == null)
                hintText = "\u8bf7\u5c06\u65b9\u6846\u5bf9" + "\u51c6" + "\u8bc1\u4ef6\u62cd\u6444";
        } finally {
            // Recycled in finally, so the typed array is released even if a read throws.
            typedArray.recycle();
        }
    }

    private void drawBorder() {

        try {
            canvas = holder.lockCanvas();
            // Fills the whole surface with black at alpha 100 out of 255.
            canvas.drawARGB(100, 0, 0, 0);

            // Corner mark length, e.g. 1080 / 25 = 43 px.
            int frameLength = viewWidth / 25;
            // E.g. 1080x1920 with type 0 gives top 349 and left 154, so the window is 154..926 by
            // 349..1571; type 1 gives top 640 and left 46. Any other type keeps the previous
            // values, initially 0, which clears the whole view.
            if (previewBorderType == 0) {
                rectTop = viewHeight * 2 / 11;
                rectLeft = viewWidth / 7;
            } else if (previewBorderType == 1) {
                rectTop = viewHeight / 3;
                rectLeft = viewWidth / 23;
            }

            // Bottom and right mirror top and left, so the window is centered.
            rectBottom = viewHeight - rectTop;
            rectRight = viewWidth - rectLeft;
            rectWidth = rectRight - rectLeft;
            rectHeight = rectBottom - rectTop;
            timber.log.Timber.tag("PreviewBorderView").d(rectLeft + "," + rectRight + "," + rectTop + "," + rectBottom);
            RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            canvas.drawRect(rect, clearPaint);


            //TOP
            canvas.drawLine(rectLeft, rectTop, rectLeft + frameLength, rectTop, borderPaint);
            // Each corner gets two frameLength lines pointing inward from its vertex.
            canvas.drawLine(rectLeft, rectTop, rectLeft, rectTop + frameLength, borderPaint);

            canvas.drawLine(rectRight, rectTop, rectRight - frameLength, rectTop, borderPaint);
            canvas.drawLine(rectRight, rectTop, rectRight, rectTop + frameLength, borderPaint);


            //BOT
            canvas.drawLine(rectLeft, rectBottom, rectLeft + frameLength, rectBottom, borderPaint);
            canvas.drawLine(rectLeft, rectBottom, rectLeft, rectBottom - frameLength, borderPaint);

            canvas.drawLine(rectRight, rectBottom, rectRight - frameLength, rectBottom, borderPaint);
            canvas.drawLine(rectRight, rectBottom, rectRight, rectBottom - frameLength, borderPaint);

            //画文字
            borderPaint.setAntiAlias(true);
            // Text settings are set on borderPaint only after the corner lines are drawn.
            borderPaint.setDither(true);
            borderPaint.setTextSize(textSize);
            float textWidth = borderPaint.measureText(hintText);
            // Centers the text horizontally and puts its baseline textSize pixels above the window
            // top.
            canvas.drawText(hintText, viewWidth / 2 - textWidth / 2, rectTop - textSize, borderPaint);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posts only if a canvas was obtained, so the surface is always unlocked after a
            // successful lock.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 获得预览边框类型
     *
     * @return int 预览边框类型
     */
    public int getPreviewBorderType() {
        return previewBorderType;
    }

    /**
     * 预览边框类型
     */
    public void setPreviewBorderType(int type) {
        // Affects only the next drawBorder; nothing here redraws the surface.
        this.previewBorderType = type;
    }

    /**
     * 获得预览框高
     *
     * @return int rectHeight
     */
    public int getRectHeight() {
        return rectHeight;
    }

    /**
     * 获得预览框左侧的X值
     *
     * @return int rectLeft
     */
    public int getRectLeft() {
        return rectLeft;
    }

    /**
     * 获得预览框上侧的Y值
     *
     * @return int rectTop
     */
    public int getRectTop() {
        return rectTop;
    }

    /**
     * 获得预览框宽
     *
     * @return int rectWidth
     */
    public int getRectWidth() {
        return rectWidth;
    }

    @Override
    public void run() {
        drawBorder();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The size is captured only here, since surfaceChanged does nothing.
        viewWidth = getWidth();
        viewHeight = getHeight();
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Drops the thread reference; surfaceCreated starts a new thread each time.
            drawThread.interrupt();
            drawThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
