/*
 * Shows the ten frame drawables as a two-column grid. On a tap, it stores the tapped position
 * under the "FrameSelected" preference and opens SelectedPhoto_Page. That page reads the stored
 * number as an index into its own copy of the frame list, so both arrays must hold the same
 * drawables in the same order. Both the back key and the back button return to the start page.
 */
package com.brarevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.AppUtils;

public class SelectPhoto_GridPage extends Activity{

    private android.support.v7.widget.GridLayoutManager gLayoutManager;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    AppUtils helper=new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        helper.initActivity(this);

        setContentView(R.layout.photoframe_layout_selectphoto_5);

        ((LinearLayout)findViewById(R.id.Ad)).addView(helper.getAdView(this));
        helper.showAd(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        mRecyclerView= (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        gLayoutManager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(gLayoutManager);

        // frameIds is declared below onCreate, but field initializers run when the activity object
        // is built, so the array is filled before this line runs.
        mAdapter = new FrameAdapter(frameIds);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The entry order gives the saved index its meaning: position 0 is frames_1 and position 9 is
     * frames_10.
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
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder>{

        private int[] myDataset;



        public FrameAdapter(int[] myDataset) {
            this.myDataset = myDataset;
        }

        @Override
        public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.photoframe_layout_recycler_adapter,null);
            FrameHolder holder= new FrameHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FrameHolder holder, final int position) {
            holder.image.setBackgroundResource(myDataset[position]);
            // A new listener is set on each bind and captures this bind's position, so a recycled
            // cell gets the listener for its new position.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the fourth cell stores 3, which SelectedPhoto_Page turns back into
                    // frames_4.
                    new AppUtils().putIntPref(SelectPhoto_GridPage.this,"FrameSelected",position);

                    // No flags are set, so a new detail page is stacked above this grid.
                    startActivity(new Intent(getApplicationContext(),SelectedPhoto_Page.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.myDataset.length;
        }

        /**
         * The holder only caches the image view, so binds skip findViewById.
         */
        public class FrameHolder extends RecyclerView.ViewHolder{
            public ImageView image;
            public FrameHolder(View itemView) {
                super(itemView);
                image= (ImageView)itemView.findViewById(R.id.adapter_imageview);
            }
        }
    }
}
