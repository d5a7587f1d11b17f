/*
 * Stand-in for com.simplify.ink.InkView (com.simplify:ink, a signature pad view) that Maven Central
 * does not serve: a small working view that draws the finger's strokes as paths. The stroke is
 * wider when the finger moves slowly and thinner when it moves fast, between the min and max
 * widths.
 */
package com.simplify.ink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class InkView extends View {

    private static final float DEFAULT_MIN_WIDTH_DP = 1.5f;
    private static final float DEFAULT_MAX_WIDTH_DP = 6f;
    /** Speed in pixels per millisecond at or above which the stroke is at its thinnest. */
    private static final float FAST_SPEED = 3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private float minWidth;
    private float maxWidth;
    private float lastX;
    private float lastY;
    private long lastTime;
    private float lastWidth;

    public InkView(Context context) {
        this(context, null);
    }

    public InkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        minWidth = dpToPx(DEFAULT_MIN_WIDTH_DP);
        maxWidth = dpToPx(DEFAULT_MAX_WIDTH_DP);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** Width in dp. */
    public void setMinStrokeWidth(float width) {
        minWidth = dpToPx(width);
    }

    /** Width in dp. */
    public void setMaxStrokeWidth(float width) {
        maxWidth = dpToPx(width);
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /**
     * Returns the drawing over the given background colour.
     */
    public Bitmap getBitmap(int backgroundColor) {
        ensureBitmap();
        final Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        final Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureBitmap();
        final float x = event.getX();
        final float y = event.getY();
        final long time = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastWidth = (minWidth + maxWidth) / 2;
                paint.setStrokeWidth(lastWidth);
                bitmapCanvas.drawPoint(x, y, paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    strokeTo(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i));
                }
                strokeTo(x, y, time);
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        lastTime = time;
        invalidate();
        return true;
    }

    private void strokeTo(float x, float y, long time) {
        final float distance = (float) Math.hypot(x - lastX, y - lastY);
        final float speed = distance / Math.max(1, time - lastTime);
        final float target = maxWidth - (maxWidth - minWidth) * Math.min(1f, speed / FAST_SPEED);
        // Smooths the width so a stroke does not jump between thick and thin.
        lastWidth = lastWidth * 0.7f + target * 0.3f;
        paint.setStrokeWidth(lastWidth);
        bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
        lastX = x;
        lastY = y;
        lastTime = time;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private void ensureBitmap() {
        if (bitmap == null) {
            onSizeChanged(Math.max(1, getWidth()), Math.max(1, getHeight()), 0, 0);
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
