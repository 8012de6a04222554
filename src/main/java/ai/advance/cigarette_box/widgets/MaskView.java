/*
 * Draws a dimmed overlay on top of the image view, leaving two rounded windows clear, outlining
 * them in gray with thicker corner arcs and splitting the lower window into a dashed 3×3 grid. The
 * overlay is drawn only while no bitmap is set, because setImageBitmap turns mDrawMask off for any
 * non-null bitmap. Each masked onDraw recomputes the window rectangles from the measured size
 * through notifyRect and then rebuilds the corner arcs through notifyArcRect. getCropRect reads
 * the bottom rectangle left by the last masked draw, so before the first draw its bottom is 0.
 */
package ai.advance.cigarette_box.widgets;

import ai.advance.cigarette_box.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaskView extends AppCompatImageView {
    private Path mClipPath;
    private Path mArcPath;
    private RectF mTopRectF, mBottomRectF, mArcRectF;
    private float mRadiusPx;
    private Paint mArcPaint, mWhiteLinePaint, mGrayLinePaint;
    /**
     * True while no bitmap is shown; gates all overlay drawing in onDraw.
     */
    private boolean mDrawMask;
    /**
     * Owned by this view: it is recycled when a new bitmap is set, so callers must stop using a
     * bitmap once they replace it.
     */
    private Bitmap mBitmap;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFields();
    }

    private void initFields() {
        mDrawMask = true;
        mClipPath = new Path();
        mArcPath = new Path();
        mTopRectF = new RectF();
        mBottomRectF = new RectF();
        mArcPaint = new Paint();
        mArcRectF = new RectF();

        mArcPaint.setColor(getResources().getColor(R.color.cigarette_tips_bg));
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // Strokes are centred on the path, so half this width falls outside the window edge;
        // notifyRect relies on that when it places the bottom edge.
        mArcPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.cigarette_preview_arc_width));

        mWhiteLinePaint = new Paint();
        mWhiteLinePaint.setAntiAlias(true);
        mWhiteLinePaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.cigarette_preview_line_width));
        mWhiteLinePaint.setColor(getResources().getColor(R.color.cigarette_white));
        int pathWidth = getResources().getDimensionPixelOffset(R.dimen.cigarette_preview_dash_width);
        // Equal on and off lengths give evenly spaced dashes for the grid lines.
        mWhiteLinePaint.setPathEffect(new DashPathEffect(new float[]{pathWidth, pathWidth}, 0f));
        mWhiteLinePaint.setStyle(Paint.Style.STROKE);

        mGrayLinePaint = new Paint();
        mGrayLinePaint.setAntiAlias(true);
        mGrayLinePaint.setStyle(Paint.Style.STROKE);
        mGrayLinePaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.cigarette_preview_line_width));
        mGrayLinePaint.setColor(getResources().getColor(R.color.cigarette_gray));

        // The same radius rounds the clip windows and the outlines and sets the 2r square used for
        // each corner arc.
        mRadiusPx = getResources().getDimensionPixelOffset(R.dimen.cigarette_preview_radius);
    }

    private void notifyRect() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 上方矩形区域
        float offsetEdge = width * 0.05F;
        mClipPath.reset();
        mTopRectF.left = offsetEdge;
        mTopRectF.top = offsetEdge;
        mTopRectF.right = width - offsetEdge;
        mTopRectF.bottom = (width - 2 * offsetEdge) * 0.4F;
        mClipPath.addRoundRect(mTopRectF, mRadiusPx, mRadiusPx, Path.Direction.CW);

        // 下方矩形区域
        mBottomRectF.left = offsetEdge;
        mBottomRectF.top = mTopRectF.bottom + offsetEdge;
        mBottomRectF.right = mTopRectF.right;
        // The bottom window runs to the view's bottom minus half the arc stroke, so the lower
        // corner arcs are not cut off by the view edge.
        mBottomRectF.bottom = height - mArcPaint.getStrokeWidth() / 2;
        mClipPath.addRoundRect(mBottomRectF, mRadiusPx, mRadiusPx, Path.Direction.CW);
    }

    // Builds the corner arcs of the given rectangle into mArcPath, one corner per iteration
    private void notifyArcRect(RectF rectF) {
        // Corners go top-right, bottom-right, bottom-left, top-left, with start angles -90, 0, 90
        // and 180; each moveTo lands r before the arc on the square's edge, arcTo joins it with a
        // line, and lineTo adds another leg of length r, so each corner is drawn as an L-shaped
        // stroke.
        for (int i = 0; i < 4; i++) {
            mArcRectF.left = i < 2 ? rectF.right - mRadiusPx * 2 : rectF.left;
            mArcRectF.right = i < 2 ? rectF.right : rectF.left + mRadiusPx * 2;
            mArcRectF.top = i == 1 || i == 2 ? rectF.bottom - mRadiusPx * 2 : rectF.top;
            mArcRectF.bottom = i == 1 || i == 2 ? rectF.bottom : rectF.top + mRadiusPx * 2;
            switch (i) {
                case 0:
                    mArcPath.moveTo(mArcRectF.left, mArcRectF.top);
                    mArcPath.arcTo(mArcRectF, (i - 1) * 90, 90);
                    mArcPath.lineTo(mArcRectF.right, mArcRectF.bottom);
                    break;
                case 1:
                    mArcPath.moveTo(mArcRectF.right, mArcRectF.top);
                    mArcPath.arcTo(mArcRectF, (i - 1) * 90, 90);
                    mArcPath.lineTo(mArcRectF.left, mArcRectF.bottom);
                    break;
                case 2:
                    mArcPath.moveTo(mArcRectF.right, mArcRectF.bottom);
                    mArcPath.arcTo(mArcRectF, (i - 1) * 90, 90);
                    mArcPath.lineTo(mArcRectF.left, mArcRectF.top);
                    break;
                case 3:
                    mArcPath.moveTo(mArcRectF.left, mArcRectF.bottom);
                    mArcPath.arcTo(mArcRectF, (i - 1) * 90, 90);
                    mArcPath.lineTo(mArcRectF.right, mArcRectF.top);
                    break;
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mDrawMask = bm == null;
        // The previous bitmap is recycled before the new one is stored.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Spans the full view width from the top down to the bottom of the lower window as last
     * computed in onDraw.
     */
    public Rect getCropRect() {
        Rect rect = new Rect();
        rect.top = 0;
        rect.bottom = (int) mBottomRectF.bottom;
        rect.right = getMeasuredWidth();
        rect.left = 0;
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawMask) {
            // save and restore confine the clip to the dimming fill, so the outlines and grid
            // drawn afterwards are not clipped.
            canvas.save();
            notifyRect();
            // DIFFERENCE keeps everything outside the two windows, so only the surroundings are
            // darkened.
            canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(getResources().getColor(R.color.cigarette_transparent_75_black));
            canvas.restore();

            // The arcs are appended to mArcPath, so it must be cleared each frame or the old arcs
            // would pile up.
            mArcPath.reset();
            notifyArcRect(mTopRectF);
            notifyArcRect(mBottomRectF);

            canvas.drawRoundRect(mTopRectF, mRadiusPx, mRadiusPx, mGrayLinePaint);
            canvas.drawRoundRect(mBottomRectF, mRadiusPx, mRadiusPx, mGrayLinePaint);
            canvas.drawPath(mArcPath, mArcPaint);

            float height = mBottomRectF.bottom - mBottomRectF.top;
            float width = mBottomRectF.right - mBottomRectF.left;
            // i = 1 and 2 place lines at one and two thirds; for a window 900 wide they fall 300
            // and 600 from its left edge.
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mBottomRectF.left + width * i / 3, mBottomRectF.top,
                        mBottomRectF.left + width * i / 3, mBottomRectF.bottom, mWhiteLinePaint);
                canvas.drawLine(mBottomRectF.left, mBottomRectF.top + height * i / 3,
                        mBottomRectF.right, mBottomRectF.top + height * i / 3, mWhiteLinePaint);
            }
        }
    }
}
