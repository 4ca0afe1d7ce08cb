/*
 * Draws a sticker drawable inside a rectangle of its own on the view, and lets a finger drag that
 * rectangle. onSizeChanged places the rectangle once. onDraw sets the drawable's bounds from it on
 * every draw. onTouchEvent shifts it by each move's delta and asks for a redraw. The owner
 * switches edit mode with setInEdit and hears about taps through the listener. That listener must
 * be set before the first touch lands on the sticker, because onTouchEvent calls it directly.
 */
package com.brarevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One sticker over the editor's picture. It draws its sticker at the place it keeps, centred at
 * first, and while in edit a border and a delete handle at the top left corner. Touches outside
 * the sticker fall through to the views under it.
 */
public class Stickers_ViewPage extends ImageView {

    /**
     * The callbacks fire on ACTION_DOWN only. onDeleteClick fires for a down on the handle while
     * in edit, onEdit for a down inside the sticker while not in edit, and onTop for every down
     * inside the sticker.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Stickers_ViewPage stickersView);

        void onTop(Stickers_ViewPage stickersView);
    }

    /**
     * A radius in pixels, used both to draw the handle and to decide whether a down hits it, so
     * the drawn circle and the hit area always match.
     */
    private static final float HANDLE_RADIUS = 24;

    private OperationListener operationListener;
    /**
     * Read by both onDraw and onTouchEvent. Writing it directly skips the redraw that setInEdit
     * asks for.
     */
    boolean inEdit;
    /**
     * The sticker's place in view coordinates. It stays empty until the first size arrives, and
     * only touches change it after that.
     */
    private final RectF stickerRect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The position of the previous event, kept so that each ACTION_MOVE shifts the sticker by its
     * delta only.
     */
    private float lastX, lastY;

    public Stickers_ViewPage(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable sticker = getDrawable();
        // Placed once, at the first size; later sizes keep where it was moved to.
        if (stickerRect.isEmpty() && sticker != null) {
            // The sticker is centred at its intrinsic size: in a 400-wide view a 100-wide sticker
            // gets left 150 and right 250.
            float left = (w - sticker.getIntrinsicWidth()) / 2f;
            float top = (h - sticker.getIntrinsicHeight()) / 2f;
            stickerRect.set(left, top, left + sticker.getIntrinsicWidth(), top + sticker.getIntrinsicHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable sticker = getDrawable();
        if (sticker == null) {
            return;
        }
        // The float rectangle is truncated to whole pixels each time the sticker is drawn, so
        // dragging moves it in one-pixel steps.
        sticker.setBounds((int) stickerRect.left, (int) stickerRect.top, (int) stickerRect.right, (int) stickerRect.bottom);
        sticker.draw(canvas);
        if (inEdit) {
            canvas.drawRect(stickerRect, borderPaint);
            // The handle is centred on the top-left corner, so three quarters of it lie outside
            // the sticker's rectangle.
            canvas.drawCircle(stickerRect.left, stickerRect.top, HANDLE_RADIUS, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested before the rectangle so that its outer part still deletes.
                // For example, a down 10 pixels left of and 10 above the corner is about 14.1 from
                // it, within 24, although it lies outside the sticker.
                if (inEdit && Math.hypot(x - stickerRect.left, y - stickerRect.top) <= HANDLE_RADIUS) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!stickerRect.contains(x, y)) {
                    // Returning false on the down hands the whole gesture to the views under this
                    // one, so its later moves never arrive here.
                    return false;
                }
                if (!inEdit) {
                    operationListener.onEdit(this);
                }
                operationListener.onTop(this);
                // The break falls through to the lines below, so a down inside the sticker records
                // its position and the first move measures from there.
                break;
            case MotionEvent.ACTION_MOVE:
                // The sticker moves by the finger's delta since the last event: a move from (50,
                // 60) to (58, 55) shifts it 8 right and 5 up.
                stickerRect.offset(x - lastX, y - lastY);
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
