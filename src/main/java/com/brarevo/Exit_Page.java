/*
 * Shows the farewell screen. When the device reports a network connection, it shows the online
 * panel and fills it with an app list from AppListLoader; otherwise it shows the offline panel.
 * Each panel has its own home, rate and exit buttons, so both sets are wired whichever panel is
 * visible. Home returns to StartActiv_Page, rate hands off to AppUtils, and exit finishes this
 * screen. The back key is swallowed, so the user leaves only through these buttons.
 */
package com.brarevo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AppListLoader;
import unnamed.AppUtils;
import unnamed.NetworkState;

public class Exit_Page extends Activity {

    AppUtils helper = new AppUtils();
    SharedPreferences preferences;
    boolean rateMe=true;

    LinearLayout recyclerLayout;
    LinearLayout adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit__page);

        preferences= PreferenceManager.getDefaultSharedPreferences(this);

        // The stored flag defaults to true when the key was never written; the value is kept in
        // rateMe.
        rateMe=preferences.getBoolean("RATEME",true);

        if (NetworkState.from(Exit_Page.this).isConnected()){
            findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);

            // The loader is given this activity and a key string, and its view is then placed in
            // the online panel's container; the offline panel gets no list.
            AppListLoader ad1=new AppListLoader();
            ad1.load(this,"F2D");

            recyclerLayout = (LinearLayout)findViewById(R.id.recyclerView_layout);
            adView =ad1.getLayout(this);
            recyclerLayout.addView(adView);



        }else{
            findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // CLEAR_TOP with SINGLE_TOP reuses a start page already in the task and removes
                // the screens stacked above it; when none is there, a new one starts.
                startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                helper.rateApp(Exit_Page.this);
            }
        });

        findViewById(R.id.home1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        findViewById(R.id.rateus1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                helper.rateApp(Exit_Page.this);
            }
        });

        findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The body is empty and super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
