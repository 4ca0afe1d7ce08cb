/*
 * Shows an about screen with a banner ad and a preloaded interstitial. Its buttons lead to a
 * preview screen, back to the start screen, on to photo selection, or to a privacy policy page
 * shown in place. The policy page is not a new screen: the click hides the main layout and shows a
 * WebView, and privacyOpen records that state so the back key can undo it instead of leaving.
 */
package com.brarevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.AppHelper;

public class About_AppContent extends Activity {
    AppHelper adHelper = new AppHelper();
    RelativeLayout nextLayout, privacyPolicyLayout, outerLayout;
    WebView webView;
    /**
     * True only while the WebView shows the policy page. The policy click sets it and the back key
     * clears it.
     */
    Boolean privacyOpen = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper.initAds(this);
        setContentView(R.layout.photoframe_layout_about_4);
        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(About_AppContent.this, Preview.class));
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        outerLayout = (RelativeLayout) findViewById(R.id.outter_relative_layout);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
        adLayout.addView(adHelper.getBannerView(this));
        // Loaded here so an ad can be shown later, when the user taps next.
        adHelper.loadInterstitial(this);

        View backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-top plus single-top brings an existing start screen forward and drops the
                // screens above it, rather than stacking a new one.
                startActivity(new Intent(getApplicationContext(), StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        nextLayout = (RelativeLayout) findViewById(R.id.relative_layout_next);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHelper.showInterstitial(About_AppContent.this);
                startActivity(new Intent(getApplicationContext(), SelectPhoto_GridPage.class));
            }
        });

        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.relative_layout_privacypolicy);
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyOpen = true;
                // INVISIBLE keeps the layout's space, and the page is loaded again on each tap.
                outerLayout.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://privacy-policy.example/");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the policy is open, back only closes it: the WebView goes to GONE and the main
        // layout returns.
        if (privacyOpen) {
            privacyOpen = false;
            webView.setVisibility(View.GONE);
            outerLayout.setVisibility(View.VISIBLE);
        } else if (!privacyOpen) {
            // With no policy open, the normal back handling finishes this screen, and the start
            // screen is then brought forward the same way the back button does it.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), StartActiv_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
