/*
 * Shows one frame from a fixed list of ten, starting at the index the grid saved under
 * "FrameSelected", and lets the user swipe to neighbouring frames. currentIndex is the shared
 * state: it takes the grid's choice on entry, changes with swipes, and is written back to the same
 * preference when select is tapped, before AddTxtSave_Activity opens. A hint dialog appears while
 * the "swipe" preference is true, and its button turns that preference off. Both the back key and
 * the back button return to the grid.
 */
package com.brarevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import unnamed.AppUtils;

public class SelectedPhoto_Page extends Activity{

    ImageSwitcher imageSwitcher;
    ImageView imageView;


    int currentIndex;
    float downX;

    Dialog swipeDialog;
    AppUtils helper=new AppUtils();

    /**
     * This array must match SelectPhoto_GridPage's array entry for entry, because the saved index
     * is read against this one.
     */
    int frameIds[]={
            R.drawable.frames_1,
            R.drawable.frames_2,
            R.drawable.frames_3,
            R.drawable.frames_4,
            R.drawable.frames_5,
            R.drawable.frames_6,
            R.drawable.frames_7,
            R.drawable.frames_8,
            R.drawable.frames_9,
            R.drawable.frames_10,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photoframe_layout_selectphoto_5_1);

        ((LinearLayout)findViewById(R.id.Ad)).addView(helper.getAdView(this));
        helper.showAd(this);

        if (helper.getBooleanPref(this,"swipe")){
            showSwipeDialog();
        }


        // Example: a tap on the grid's fourth cell saved 3, so frames_4 shows first.
        currentIndex=helper.getIntPref(this,"FrameSelected");

        imageSwitcher=(ImageSwitcher)findViewById(R.id.imageSwitcher);


        imageView=(ImageView)findViewById(R.id.photoframe_selected_image);
        imageView.setBackgroundResource(frameIds[currentIndex]);

        findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This writes back the frame on screen: after picking index 3 and swiping forward
                // twice, it stores 5, which is frames_6.
                helper.putIntPref(SelectedPhoto_Page.this,"FrameSelected",currentIndex);

                // An ad request is made before the next screen starts.
                helper.showAd(SelectedPhoto_Page.this);
                startActivity(new Intent(getApplicationContext(),AddTxtSave_Activity.class));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),SelectPhoto_GridPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX=event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                // A release left of the press point moves forward, one right of it moves back, and a
                // tap moves nothing.
                if (downX > upX) {
                    // With ten frames the last index is 9; a forward swipe there only shows a
                    // toast.
                    if (currentIndex < frameIds.length - 1) {

                        // set the next image to the Image Switcher
                        imageSwitcher.showNext();
                        currentIndex++;
                        imageView.setBackgroundResource(frameIds[currentIndex]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                } else if (downX < upX) {
                    if (currentIndex > 0) {

                        // Show the previous image
                        imageSwitcher.showPrevious();
                        currentIndex--;
                        imageView.setBackgroundResource(frameIds[currentIndex]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Builds a full-screen dialog with a transparent background over this page. requestFeature
     * comes before setContentView because Android needs window features requested before content
     * is added.
     */
    public void showSwipeDialog() {

        swipeDialog = new Dialog(this,android.R.style.Theme_NoTitleBar_Fullscreen);
        swipeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        swipeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        swipeDialog.setContentView(R.layout.swipe_dailog);

        swipeDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button clears the flag; closing the dialog any other way leaves the
                // flag as it was, so the dialog appears again on the next visit.
                helper.putBooleanPref(SelectedPhoto_Page.this,"swipe",false);
                swipeDialog.dismiss();
            }
        });

        swipeDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this page, and the grid is then brought forward, reusing the existing one
        // through the flags.
        startActivity(new Intent(getApplicationContext(),SelectPhoto_GridPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
