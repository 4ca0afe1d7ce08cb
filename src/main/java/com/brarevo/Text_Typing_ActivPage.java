/*
 * Lets the user turn typed text into a bitmap or pick a sticker, then closes with a result code
 * for the calling screen. Text reaches the caller through the static textBitmaps list. A sticker
 * choice reaches it as an index in the default preferences. The caller must look at the list or
 * the preference after the result arrives, because nothing travels in the result Intent.
 */
package com.brarevo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * Text and sticker page of the editor. Done draws the typed text into a new bitmap and answers
 * resultCode 2; a tap on a sticker stores its index as "sticker" and answers resultCode 5.
 */
public class Text_Typing_ActivPage extends Activity {

    /**
     * The editor shows the newest entry and removes entries in step with its own text views.
     */
    public static List<Bitmap> textBitmaps = new ArrayList<>();

    /**
     * AddTxtSave_Activity reads the stored index against this same array.
     */
    static final int[] stickerIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4};

    /**
     * This screen uses it only to store the picked sticker's index.
     */
    AppUtils helper = new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_typing_page);

        final EditText textField = (EditText) findViewById(R.id.text);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textField.getText().toString();
                // Empty text leaves the screen open and adds nothing to the list, so the caller
                // only ever receives a bitmap that has some text in it.
                if (text.isEmpty()) {
                    Toast.makeText(Text_Typing_ActivPage.this, "Type some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A fixed size in pixels. The bitmap's height is derived from it below, so both
                // change together.
                float textSize = 48;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(textSize);
                paint.setColor(Color.BLACK);
                // A line of text and its descenders: one and a half times the text size.
                Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), (int) (textSize * 1.5f), Bitmap.Config.ARGB_8888);
                // The y of drawText is the baseline, so drawing at y = textSize keeps the tops of
                // the letters inside. With 48 the bitmap is 72 high, with 24 pixels left below the
                // baseline. Its width is measureText rounded up, so the text starts at x 0 and
                // fits.
                new Canvas(bitmap).drawText(text, 0, textSize, paint);
                // The bitmap is added before setResult and finish, so it is already in the list
                // when the caller handles result 2.
                textBitmaps.add(bitmap);
                setResult(2);
                finish();
            }
        });

        LinearLayout stickers = (LinearLayout) findViewById(R.id.stickers);
        for (int i = 0; i < stickerIds.length; i++) {
            // The listener needs a final copy of the loop variable; each view keeps its own index.
            final int index = i;
            ImageView sticker = new ImageView(this);
            sticker.setImageResource(stickerIds[i]);
            sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Preferences are the only place the choice is kept, so the caller must read
                    // "sticker" with the same key.
                    helper.putIntPref(Text_Typing_ActivPage.this, "sticker", index);
                    setResult(5);
                    finish();
                }
            });
            // Views are added in array order, so the i-th view in the row shows stickerIds[i] and
            // stores i.
            stickers.addView(sticker);
        }
    }
}
