/*
 * Acts as the home screen. It adds an app list when a network connection is reported and routes
 * its buttons to About_AppContent, the saved-images grid and the rating flow. Back opens Exit_Page
 * and finishes this screen, so the farewell page is reached from here.
 */
package com.brarevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AppListLoader;
import unnamed.AppUtils;
import unnamed.NetworkState;

public class StartActiv_Page extends Activity{

    int position=0;
    AppUtils helper=new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        helper.initActivity(this);
        setContentView(R.layout.photoframe_layout_start_page_1);

        if (NetworkState.from(this).isConnected()){
            AppListLoader ad=new AppListLoader();
            // The loader is given this activity and a key string, and its view goes into the list
            // container only when online.
            ad.load(this,"PF");
            ((LinearLayout)findViewById(R.id.recyclerView_layout)).addView(ad.getLayout(this));
        }

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position=0;

                // The next screen is started before AppUtils.handleStart runs with this activity.
                startActivity(new Intent(getApplicationContext(),About_AppContent.class));

                helper.handleStart(StartActiv_Page.this);
            }
        });

        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position=0;
                startActivity(new Intent(getApplicationContext(),MyCreation_SavedImgs.class));
            }
        });

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                helper.rateApp(StartActiv_Page.this);
            }
        });



    }

    @Override
    public void onBackPressed() {

        // finish removes this page from the task, so a later return to the start page creates a
        // new instance.
        startActivity(new Intent(this,Exit_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        finish();
    }
}
