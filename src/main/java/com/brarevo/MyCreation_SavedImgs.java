/*
 * Lists the images in the app's folder on external storage as a two-column grid and opens the
 * detail screen for a tapped cell. The absolute paths are kept in the static filePaths array,
 * which MyCreation_SelectSaved reads using the position passed as the "POS" extra, so both screens
 * must index the same array. The array is built in onCreate and rebuilt in onRestart, with a fresh
 * adapter each time, so files deleted on the detail screen are gone when the grid shows again.
 * Both the back key and the back button return to the start page.
 */
package com.brarevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AppUtils;

public class MyCreation_SavedImgs extends Activity{

    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    File savedDir;
    public File[] savedFiles;
    ImageAdapter adapter;
    /**
     * Shared with the detail screen, which indexes it by grid position; replacing the array
     * changes which file a given position opens.
     */
    public static String[] filePaths;

    AppUtils helper=new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.initActivity(this);
        setContentView(R.layout.photoframe_layout_mycreation_2);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        ((LinearLayout)findViewById(R.id.Ad)).addView(helper.getAdView(this));
        helper.showListAd(this);


        File file;
        // If storage is not mounted, savedDir stays null, a toast is shown, and the check below
        // yields an empty list.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            file = Environment.getExternalStorageDirectory();
            savedDir = new File(file.getAbsolutePath() + "/" + AppUtils.folderName+"/");
            // mkdir creates only the last folder level and its result is ignored, so an existing
            // folder is left as it is.
            savedDir.mkdir();
        }

        // The same rebuild runs in onRestart, so returning from the detail screen shows the folder
        // as it is now. Without the folder the list is empty.
        if (savedDir != null && savedDir.isDirectory()) {
            savedFiles = savedDir.listFiles();
            // There is one path per entry, in the order listFiles returns them; with three files
            // the array holds three paths and the grid shows three cells.
            filePaths = new String[savedFiles.length];
            for (int i = 0; i<savedFiles.length; i++) {
                filePaths[i] = savedFiles[i].getAbsolutePath();
            }
        } else {
            filePaths = new String[0];
        }

        // Two cells per row: five images give three rows, and the last row holds one cell.
        gridLayoutManager=new GridLayoutManager(this,2);

        recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);


        adapter=new ImageAdapter(MyCreation_SavedImgs.this,filePaths);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();



        // When the folder is missing at this point, filePaths keeps its previous contents rather
        // than being emptied.
        if (savedDir != null && savedDir.isDirectory()) {
            savedFiles = savedDir.listFiles();
            filePaths = new String[savedFiles.length];
            for (int i = 0; i<savedFiles.length; i++) {
                filePaths[i] = savedFiles[i].getAbsolutePath();
            }
        }

        // A new adapter is needed because filePaths now refers to a new array, while the old
        // adapter still holds the previous one.
        adapter=new ImageAdapter(MyCreation_SavedImgs.this,filePaths);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first; the start page is then brought up, and the flags reuse
        // an existing one.
        startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Each cell is its own click listener; a click opens the detail screen with the cell's current
     * adapter position as POS.
     */
    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView image;
        public ImageHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image= itemView.findViewById(R.id.adapter_imageview);
        }

        @Override
        public void onClick(View view) {
            MyCreation_SavedImgs.this.startActivity(new Intent(view.getContext(),MyCreation_SelectSaved.class).putExtra("POS",getAdapterPosition()));
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        private String[] filepath;
        private Context context;

        public ImageAdapter(Context context, String[] filepath) {
            this.context =context;
            this.filepath = filepath;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.photoframe_layout_recycler_adapter,null);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            try {
                // Each bind decodes the whole file at full size. A file BitmapFactory cannot
                // decode gives null, which leaves the cell blank instead of throwing.
                Bitmap imgFile = BitmapFactory.decodeFile(filepath[position]);
                holder.image.setImageBitmap(imgFile);
            }catch (Exception e) {
                // Any exception raised while decoding or setting the image shows a toast and
                // leaves the cell as it was.
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back",Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public int getItemCount() {
            return filepath.length;
        }
    }
}
