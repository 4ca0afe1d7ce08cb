/*
 * Runs the editing screen, where a chosen frame is drawn over a user photo, text images and
 * stickers are layered on top, and the whole screen layout is saved as a JPEG. The frame comes
 * from the stored FrameSelected index. The photo comes from the camera or gallery through
 * onActivityResult. Text bitmaps come from the static textBitmaps list of Text_Typing_ActivPage,
 * and stickers come by index into its stickerIds. Saving runs only after a photo has loaded. It
 * then writes the screen twice: once to a fixed file that Activity_DisplyImageLast reads, and once
 * to a timestamped file in a folder named after the app.
 */
package com.brarevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.MultiTouchListener;

public class AddTxtSave_Activity extends Activity {
    RelativeLayout addPhotoLayout,  textLayout, removeTextLayout,saveLayout,textContainer,stickerLayout;
    AppHelper helper=new AppHelper();
    /**
     * Static, so other screens can reach the last written file. After saveImage it points at the
     * timestamped copy, because myImage runs second.
     */
    public static File savedFile;
    ImageView backgroundView,canvasView;
    int frameIndex;
    Uri cameraUri;
    /**
     * Static; holds the last camera or gallery photo, decoded at half width and half height.
     */
    public static Bitmap photoBitmap;
    RelativeLayout screenLayout;
    /**
     * Views for texts from the text screen, added in the same order as
     * Text_Typing_ActivPage.textBitmaps, so removeText can drop the last entry of both together.
     */
    List<ImageView> textImageViews=new ArrayList<>();
private static final int IMAGE_CAPTURE = 208;
    /**
     * Set to 1 once a photo is decoded. The save button checks it, so nothing is saved before a
     * photo is shown.
     */
    int photoLoaded;
    private  int []frames={R.drawable.frames_1,R.drawable.frames_2,R.drawable.frames_3,
            R.drawable.frames_4,R.drawable.frames_5,R.drawable.frames_6,
            R.drawable.frames_7,R.drawable.frames_8,R.drawable.frames_9,
            R.drawable.frames_10};

    /**
     * Sticker views in stacking order, with the last entry counted as the top.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * The sticker now in edit mode; null until the first sticker is added.
     */
    private Stickers_ViewPage mCurrentView;
    /**
     * The same array the text screen uses, so the stored sticker index picks the same drawable
     * here.
     */
    int[] stickerIds = Text_Typing_ActivPage.stickerIds;
    private GestureDetectorCompat mDetector;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoframe_layout_working_6);
        addPhotoLayout = (RelativeLayout) findViewById(R.id.photoFrame_addPhoto);
        textLayout = (RelativeLayout) findViewById(R.id.photoFrame_workingText);
        removeTextLayout = (RelativeLayout) findViewById(R.id.photoFrame_working_removetext);
        saveLayout = (RelativeLayout) findViewById(R.id.photoFrame_save);
        textContainer = (RelativeLayout) findViewById(R.id.photoframe_add_text_layout);
        stickerLayout=(RelativeLayout)findViewById(R.id.photoframe_add_sticker_layout) ;
        screenLayout = (RelativeLayout) findViewById(R.id.hello_relative_screen);

        canvasView = (ImageView) findViewById(R.id.canvas_view);
        backgroundView = (ImageView) findViewById(R.id.inner_background_layout);
        frameIndex = helper.getInt(AddTxtSave_Activity.this, "FrameSelected");
        // Example: a stored FrameSelected of 2 shows frames_3.
        backgroundView.setImageResource(frames[frameIndex]);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoLoaded == 1) {
                    saveImage();
                    // saveImage runs to completion before the display screen starts, so the fixed
                    // file it loads is already written.
                    startActivity(new Intent(getApplicationContext(), Activity_DisplyImageLast.class));
                } else {
                    Toast.makeText(AddTxtSave_Activity.this, "Select a photo", Toast.LENGTH_SHORT).show();
                }
            }
        });
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is not checked on return; the text result is recognised by result
                // code 2 instead.
                startActivityForResult(new Intent(getApplicationContext(), Text_Typing_ActivPage.class), 1);
            }
        });
        removeTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeText();
            }
        });
        addPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });
    }

    public void saveImage() {
        // The drawing cache is enabled only long enough to take a bitmap of what the screen layout
        // currently draws.
        screenLayout.setDrawingCacheEnabled(true);
        Bitmap building = Bitmap.createBitmap(screenLayout
                .getDrawingCache());
        screenLayout.setDrawingCacheEnabled(false);
        // Writes the same capture twice: first the fixed app-name file that
        // Activity_DisplyImageLast loads, then a timestamped copy.
        shareImage(building);
myImage(building);
    }

    /**
     * Writes to the storage root under the app name, replacing the previous save. It then inserts
     * the path into the media store and notifies observers of its file URI. Any exception, whether
     * from storage or the media store, is caught and shown as a toast, and the caller continues to
     * the display screen anyway.
     */
    private void shareImage(Bitmap building) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/");
        if (!myDir.exists())
            myDir.mkdir();
        String fname=AppHelper.appName+".jpg";
        savedFile = new File(myDir, fname);
        try {
            OutputStream outStream = new FileOutputStream(savedFile);
            // JPEG quality 90 out of 100.
            building.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.flush();
            outStream.close();
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, savedFile.getPath());

            // Read after the stream is closed, so the timestamp reflects the finished write.
            values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());

            getApplication()
                    .getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication()
                    .getContentResolver()
                    .notifyChange(Uri.parse("file://" + savedFile.getPath()),
                            null);

        } catch (Exception e) {
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same steps as shareImage, but the file goes into a folder named after the app. Its name is
     * Image followed by the current millisecond count, so each save adds a new file instead of
     * replacing one.
     */
    private void myImage(Bitmap building) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + AppHelper.appName);
        if (!myDir.exists())
            myDir.mkdir();
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        savedFile = new File(myDir, fname);
        try {
            OutputStream outStream = new FileOutputStream(savedFile);
            building.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.flush();
            outStream.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
            getApplication()
                    .getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication()
                    .getContentResolver()
                    .notifyChange(Uri.parse("file://" + savedFile.getPath()),
                            null);
        } catch (Exception e) {
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the newest text: hides its view and drops the last entry from both lists. The hidden
     * view stays a child of textContainer. textBitmaps must hold at least one entry whenever
     * textImageViews does, or the second remove throws.
     */
    public void removeText() {
        if (textImageViews.size() > 0) {
            textImageViews.get(textImageViews.size() - 1).setVisibility(View.GONE);
            textImageViews.remove(textImageViews.size() - 1);
            Text_Typing_ActivPage.textBitmaps.remove(Text_Typing_ActivPage.textBitmaps.size() - 1);
        }
    }

    /**
     * Shows a small chooser dialog. Each button dismisses it before starting its picker, and the
     * result comes back to onActivityResult under IMAGE_CAPTURE or 188.
     */
    void choosePhoto() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        dialog.show();
        dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to UPF.jpg at the storage root. The URI is kept
                // in cameraUri because the result intent is not relied on to carry it.
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                cameraUri = uri;
                startActivityForResult(intent, IMAGE_CAPTURE);
            }
        });

        dialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent gPic = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gPic, 188);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target. The activity can be recreated while the camera is in front,
        // and cameraUri would otherwise be null when the result arrives.
        cameraUri = savedInstanceState
                .getParcelable("file_uri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", cameraUri);
    }

    public void onCameraResult(int resultCode, Intent data) throws IOException {
        // Reads the photo from the URI saved before the camera started, not from data.
        String filePath = getFilePath(cameraUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each side, so a 4000 by 3000 photo decodes as 2000 by 1500 and
        // uses about a quarter of the memory.
        options.inSampleSize = 2;
        photoBitmap = BitmapFactory.decodeFile(filePath, options);
        canvasView.setImageBitmap(photoBitmap);
        canvasView.setOnTouchListener(new MultiTouchListener());
        photoLoaded = 1;
    }

    public void onGalleryResult(int resultCode, Intent data) throws IOException {
        // For the gallery, the picked content URI replaces cameraUri before it is resolved to a
        // path.
        cameraUri = data.getData();

        String filePath = getFilePath(cameraUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        photoBitmap = BitmapFactory.decodeFile(filePath, options);
        canvasView.setImageBitmap(photoBitmap);
        canvasView.setOnTouchListener(new MultiTouchListener());
        photoLoaded = 1;
    }

    /**
     * A file URI has no content provider, so the query returns null and the URI's own path is
     * used. A media store URI is read from the DATA column of its first row. If that column is
     * absent, getColumnIndex returns -1 and getString throws.
     */
    public String getFilePath(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = cursor.getString(index);
            cursor.close();
            return result;
        }
    }
    /**
     * Creates a sticker view from stickerIds and hooks its delete, edit and bring-to-front
     * callbacks. It then adds the view to the sticker layer, appends it to mViews as the top entry
     * and makes it the one being edited.
     */
    private void addStickerView(int index) {
        final Stickers_ViewPage stickerView = new Stickers_ViewPage(this);
        stickerView.setImageResource(stickerIds[index]);
        stickerView.setOperationListener(new Stickers_ViewPage.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                stickerLayout.removeView(stickerView);
            }
            @Override
            public void onEdit(Stickers_ViewPage stickersView) {
                // mCurrentView is non-null here, because every sticker becomes current when it is
                // added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickersView;
                mCurrentView.setInEdit(true);
            }
            @Override
            public void onTop(Stickers_ViewPage stickersView) {
                // Only the list order changes; the layout's child order stays as it is. Example:
                // with three stickers, touching the one at position 0 moves it to position 2,
                // while one already at position 2 returns early.
                int position = mViews.indexOf(stickersView);
                if (position == mViews.size() - 1) {
                    return;
                }
                Stickers_ViewPage stickersTemp = (Stickers_ViewPage) mViews.remove(position);
                mViews.add(mViews.size(), stickersTemp);
            }
        });
        // Each sticker view fills the whole sticker layer.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerLayout.addView(stickerView,layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    private void setCurrentEdit(Stickers_ViewPage stickersView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickersView;
        stickersView.setInEdit(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Order of checks: IMAGE_CAPTURE needs RESULT_OK, request 188 needs only non-null data,
        // and any other result with code 2 is a new text. The sticker check below stands apart, so
        // result code 5 is handled whatever the request code.
        if (requestCode == IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                onCameraResult(resultCode, data);
            } catch (IOException E) {
                E.printStackTrace();
            }
        }
        else if (requestCode == 188 && data != null) {
            try {
                onGalleryResult(resultCode, data);
            } catch (IOException E) {
                E.printStackTrace();
            }
        }

        else if (resultCode == 2) {
            if (Text_Typing_ActivPage.textBitmaps.size() > 0) {
                // The last bitmap in textBitmaps is the one the text screen just added. It is
                // shown centred and capped at 50 by 50 pixels, and adjustViewBounds keeps its
                // aspect ratio.
                int index = Text_Typing_ActivPage.textBitmaps.size() - 1;
                RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(relativeParam);
                imageView.setAdjustViewBounds(true);
                imageView.setMaxHeight(50);
                imageView.setMaxWidth(50);
                imageView.setImageBitmap(Text_Typing_ActivPage.textBitmaps.get(index));
                textContainer.addView(imageView);
                textImageViews.add(imageView);
                imageView.setOnTouchListener(new MultiTouchListener());
            }
        }

        if (resultCode == 5) {
            // A stored sticker value of 99 means no sticker was chosen; any other value indexes
            // stickerIds.
            if (helper.getInt(AddTxtSave_Activity.this, "sticker") != 99) {
                addStickerView(helper.getInt(AddTxtSave_Activity.this, "sticker"));
            } else {
                Toast.makeText(this, "No Sticker Selected", Toast.LENGTH_SHORT).show();
            }

        }
    }




    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. SelectedPhoto_Page is then brought forward
        // with clear-top, which drops any screens above it.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),SelectedPhoto_Page.class).addFlags
                (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
