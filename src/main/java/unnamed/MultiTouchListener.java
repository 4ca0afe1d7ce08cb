/*
 * Turns touch events on a view into changes of its translation, scale and rotation. Each event is
 * copied, mapped through the view's matrix, and the copy is recycled at the end. DOWN and
 * POINTER_UP set the drag anchor. A second finger's POINTER_DOWN records the starting span, angle,
 * scale and rotation. MOVE then applies either a drag or a pinch relative to those. The fields
 * persist between events, so one listener instance belongs to one view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers pinch-scale and rotate it. Finger positions are read in
 * the parent's coordinates, which the view's own moves do not change.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent parentEvent = MotionEvent.obtain(event);
        // getMatrix holds the view's translation, scale and rotation, so the transform turns the
        // event's view-local points into parent points.
        parentEvent.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = parentEvent.getX();
                lastY = parentEvent.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch. A third finger leaves the starting values
                // alone, and the pinch keeps using pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    startSpan = span(parentEvent);
                    startAngle = angle(parentEvent);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // This runs with two or more fingers down, so index 1 exists when index 0 lifts.
                // Without it, the next one-finger move would jump by the distance between the two
                // fingers.
                lastX = parentEvent.getX(stays);
                lastY = parentEvent.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // The scale follows the ratio of the spans: a starting scale of 1, a starting
                    // span of 100 and a span of 150 now give 1.5 on both axes.
                    float scale = startScale * span(parentEvent) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Rotation adds the turn of the finger line: if the line went from 30 to 75
                    // degrees, a view that started at 10 is set to 55.
                    view.setRotation(startRotation + angle(parentEvent) - startAngle);
                } else {
                    // The anchor is updated after each move, so every move adds only its own
                    // delta: from x 200 to x 212 adds 12 to translationX.
                    view.setTranslationX(view.getTranslationX() + parentEvent.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + parentEvent.getY() - lastY);
                    lastX = parentEvent.getX();
                    lastY = parentEvent.getY();
                }
                break;
        }
        // The copy came from obtain, so it is handed back here on every path; the original event
        // is left to the view.
        parentEvent.recycle();
        // Returning true for every action, DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    private static float span(MotionEvent event) {
        // The distance between pointers 0 and 1: fingers at (0, 0) and (30, 40) give 50.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // The direction in degrees of the line from pointer 0 to pointer 1, from -180 to 180: a
        // finger straight below the other gives 90.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
