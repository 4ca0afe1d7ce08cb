/*
 * Shows a fixed pair of preview drawables one at a time and steps between them with horizontal
 * swipes read from raw touch events. currentIndex starts at 0 and is the only state. Each move
 * advances or rewinds the ImageSwitcher and sets the matching drawable as the image view's
 * background, which keeps the two in step. Back returns to About_AppContent.
 */
package com.brarevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Swipes between two preview images. A release left of the press point moves forward, one right
 * of it moves back.
 */
public class Preview extends Activity {

    ImageSwitcher imageSwitcher;
    ImageView imageView;

    int currentIndex;
    float downX;

    /**
     * The order of this array sets the swipe order; currentIndex runs from 0 to length minus 1,
     * which here is 0 or 1.
     */
    Integer[] imageIds={R.drawable.preview_1,R.drawable.preview_2};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);


        imageSwitcher=(ImageSwitcher)findViewById(R.id.imageSwitcher);

        imageView=(ImageView)findViewById(R.id.photoframe_selected_image);
        imageView.setBackgroundResource(imageIds[currentIndex]);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX=event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                // Equal X, a tap, moves nothing.
                if (downX > upX) {
                    // At index 1, the last of two, a further forward swipe only shows a toast.
                    if (currentIndex < imageIds.length - 1) {

                        // set the next image to the Image Switcher
                        imageSwitcher.showNext();
                        currentIndex++;
                        imageView.setBackgroundResource(imageIds[currentIndex]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                } else if (downX < upX) {
                    // At index 0, a backward swipe only shows a toast, so the index never goes
                    // below zero.
                    if (currentIndex > 0) {

                        // Show the previous image
                        imageSwitcher.showPrevious();
                        currentIndex--;
                        imageView.setBackgroundResource(imageIds[currentIndex]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Back finishes this screen and then shows About_AppContent, and the flags reuse an
        // existing one.
        startActivity(new Intent(this,About_AppContent.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
