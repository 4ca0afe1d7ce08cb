/*
 * Shows one saved image full screen and lets the user share it, delete it or go home. The image is
 * chosen by the "POS" extra as an index into MyCreation_SavedImgs.filePaths, so this screen
 * depends on that static array being filled by the grid screen. Sharing recompresses the decoded
 * bitmap to JPEG, writes it to a temporary file on external storage and sends it through the
 * system chooser with a text line. Deleting removes the file and returns to the grid, whose
 * onRestart rebuilds the list.
 */
package com.brarevo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUtils;

public class MyCreation_SelectSaved extends Activity{


    Bitmap bitmap;
    ImageView imageView;
    int position;
    AppUtils helper=new AppUtils();
    LinearLayout shareButton,deleteButton,homeButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoframe_layout_mycreation_selectedimage_3);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),MyCreation_SavedImgs.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        ((LinearLayout)findViewById(R.id.Ad)).addView(helper.getAdView(this));
        helper.showAd(this);

        Intent intent=getIntent();
        // The launcher icon gives bitmap a value before the path lookup; it is overwritten below
        // by the file's decode result, which may be null.
        bitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        // A missing extra falls back to 0, the first file in the array.
        position=intent.getIntExtra("POS",0);
        imageView=findViewById(R.id.photoframe_selected_image);
        // The index must lie within the static array last filled by the grid screen. After the
        // process was ended the array is null until the grid below this screen fills it again.
        if (MyCreation_SavedImgs.filePaths==null){
            finish();
            return;
        }
        bitmap=BitmapFactory.decodeFile(MyCreation_SavedImgs.filePaths[position]);
        // decodeFile returns null for a missing or unreadable file, and the launcher icon is then
        // shown as the background instead.
        if (bitmap!=null){
            imageView.setImageBitmap(bitmap);
        }else {
            imageView.setBackgroundResource(R.mipmap.ic_launcher);
        }

        shareButton=(LinearLayout)findViewById(R.id.share);
        deleteButton=(LinearLayout)findViewById(R.id.delete);
        homeButton=(LinearLayout)findViewById(R.id.home);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null bitmap means the file could not be decoded, so there is nothing to share.
                if (bitmap==null){
                    Toast.makeText(getApplicationContext(),"Image Not Found, Please Check Your In Your Storage Device",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // For a file in shared storage.  For data in private storage, use a ContentProvider.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 asks JPEG for its least lossy output. The bytes are held in memory
                // and then written to temp.jpg, which each share overwrites.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(stream.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Image Not Shared",Toast.LENGTH_SHORT).show();
                    return;
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
                // The added text ends with a store link built from the app's package name.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This image is edited using ..\n https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
                try {

                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }catch (ActivityNotFoundException ex)
                {
                    // This exception means no app could take the intent; the toast is shown in
                    // that case.
                    Toast.makeText(getApplicationContext(),"Please Connect To Internet",Toast.LENGTH_LONG).show();
                }
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String path=MyCreation_SavedImgs.filePaths[position];
                File fdelete=new File(path);
                // The result of delete is ignored, and the grid reloads the folder either way, so
                // a file that failed to delete still appears.
                fdelete.delete();
                // CLEAR_TOP with SINGLE_TOP returns to the grid below and closes this screen, so
                // the grid's onRestart reloads the folder.
                startActivity(new Intent(getApplicationContext(),MyCreation_SavedImgs.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen, and the grid is then brought forward with the same flags as
        // the delete path.
        startActivity(new Intent(getApplicationContext(),MyCreation_SavedImgs.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
