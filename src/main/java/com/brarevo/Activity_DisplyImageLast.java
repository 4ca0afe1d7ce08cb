/*
 * Shows the finished framed image that the editing screen wrote to external storage under the app
 * name, and lets the user share it, return to photo selection or move on to the exit screen. The
 * image is decoded once in onCreate into bitmap, and the share handler reuses that bitmap, so a
 * failed decode stops both the preview and sharing with a toast. A full-screen rating dialog may
 * appear on open. It is gated by a rate checker and by a stored RATEME flag that the dialog's yes
 * button turns off.
 */
package com.brarevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppHelper;
import unnamed.RateChecker;

public class Activity_DisplyImageLast extends Activity {
    LinearLayout shareLayout, homeLayout, nextLayout;
    ImageView finalImage;
    private Bitmap bitmap;
    private File file;
    AppHelper adHelper = new AppHelper();
    SharedPreferences preferences;
    boolean rateMeEnabled = true;
    Dialog rateDialog;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photoframe_frameworkingactivity_displyimage_7);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        rateMeEnabled = preferences.getBoolean("RATEME", true);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
        adLayout.addView(adHelper.getBannerView(this));
        adHelper.prepareAds(this);
        // Both gates must pass: the checker's shouldShow and the RATEME flag, which stays true
        // until yes is tapped in the dialog.
        if (RateChecker.getInstance(this).shouldShow()) {
            if (adHelper.getBoolean(this, "RATEME")) {
                showRateDialog();
            }
        }
        homeLayout = (LinearLayout) findViewById(R.id.photoframe_home);
        shareLayout = (LinearLayout) findViewById(R.id.photoframe_share);
        nextLayout = (LinearLayout) findViewById(R.id.photoframe_next);
        finalImage = (ImageView) findViewById(R.id.photoframe_final_image);


        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Exit_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // finish removes this screen, so it is not left under the exit screen.
                finish();

            }
        });
        // Same path that AddTxtSave_Activity.shareImage writes: the storage root plus the app name
        // and .jpg. Each save replaces this file.
        file = new File(Environment.getExternalStorageDirectory() + File.separator
                + AppHelper.appName + ".jpg");
        // decodeFile returns null when the file is missing or cannot be decoded, which is the case
        // the else branch reports.
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            finalImage.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, "Image Not Found, Please Check Your In Your Storage Device", Toast.LENGTH_SHORT).show();
        }
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bitmap is only assigned in onCreate, so after a failed decode every share tap
                // stops here.
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image Not Found, Please Check Your In Your Storage Device", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The bitmap is re-encoded at JPEG quality 100 into memory and written to a
                // separate temp.jpg at the storage root, so the shared file does not touch the
                // saved one.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
                try {
                    // createNewFile returns false if temp.jpg already exists, and FileOutputStream
                    // then truncates it, so an earlier copy is replaced.
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image Not Shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
                // The text extra carries a store link built from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT, "This image is edited using .." +
                        "\n https://play.google.com/store/apps/details?id=" +
                        getApplicationContext().getPackageName());
                try {
                    // createChooser makes the user pick a target. ActivityNotFoundException is
                    // caught, so a missing handler only shows a toast.
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), SelectPhoto_GridPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

    }

    /**
     * Builds a full-screen dialog with a transparent background that cannot be cancelled, so only
     * its yes or no buttons close it. No only dismisses it and leaves RATEME unchanged. Yes opens
     * the rating flow and stores RATEME as false, which closes the flag gate in onCreate.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(Activity_DisplyImageLast.this, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        rateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.done_rateme_dailogbox);
        rateDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        rateDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHelper.rateApp(Activity_DisplyImageLast.this);
                adHelper.putBoolean(Activity_DisplyImageLast.this, "RATEME", false);
                rateDialog.dismiss();
            }
        });
        rateDialog.setCancelable(false);
        rateDialog.show();

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. Photo selection is then brought forward with
        // clear-top, which drops any screens above it.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), SelectPhoto_GridPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
