/*
 * Robolectric tests that drive the AddTxtSave_Activity editor through its own buttons: adding a
 * photo from the camera or gallery, typed text and stickers from the text page, and saving. Before
 * each test, openEditor registers MediaProvider, empties the static
 * Text_Typing_ActivPage.textBitmaps list and stores frame 2 in the default preferences, all before
 * the activity is built. The helpers pair up: choosePhotoSource and onTextPage return the request
 * the editor started, and answer feeds a result for that request back. Gestures are raw
 * MotionEvents from touch(), so the assertions check the editor's own drag, pinch and tap
 * handling.
 */
package com.brarevo;

import static com.brarevo.AppTest.started;
import static com.brarevo.AppTest.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Kept so a test can rebuild the activity with recreate(); after that, editor must be
     * reassigned, because the old instance no longer receives results.
     */
    private ActivityController<AddTxtSave_Activity> controller;
    private AddTxtSave_Activity editor;

    /**
     * The device's media provider, as far as the camera request needs it: Android hands a file
     * the app asks the camera to write to this provider's scan, which here keeps the file's URI.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * This and the remaining overrides return null or 0, so any query, insert, delete or
         * update through this authority finds and changes nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void openEditor() {
        // Registered before the activity is built, so calls the editor makes to the media
        // authority during setup already reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The list is static, so without this it could still hold bitmaps from an earlier test and
        // throw off the size checks.
        Text_Typing_ActivPage.textBitmaps.clear();
        // Written before buildActivity, so the value is already stored when the activity's setup
        // runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("FrameSelected", 2).apply();
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        controller = Robolectric.buildActivity(AddTxtSave_Activity.class).setup();
        editor = controller.get();
    }

    /** Taps Add photo, then the camera or gallery button, and returns the request that it sent. */
    private Intent choosePhotoSource(int button) {
        editor.findViewById(R.id.photoFrame_addPhoto).performClick();
        // The button is looked up in the dialog opened by the Add photo click, so that click must
        // show a dialog first.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Taking the request consumes it from the shadow's queue, so a later call sees only
        // requests started after this one.
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    private void answer(Intent request, int resultCode, Intent data) {
        shadowOf(editor).receiveResult(request, resultCode, data);
        // Runs the work the editor posted while handling the result, so the assertions see the
        // photo already in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one event with one pointer per (x, y) pair, with ids 0, 1, … in argument order; for
     * example, (130, 110, 230, 210) gives pointer 0 at (130, 110) and pointer 1 at (230, 210). An
     * odd trailing value is dropped by the division.
     */
    private static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state or buttons and a precision of
        // 1. The event goes to the view itself, so the view's own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private ImageView photo() {
        return editor.findViewById(R.id.canvas_view);
    }

    @Test
    public void cameraPhotoShowsOnTheCanvasAndMovesScalesAndRotates() throws IOException {
        Intent request = choosePhotoSource(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is asked to write to a fixed file in the root of external storage, and the
        // save test relies on that same path.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "UPF.jpg").getPath(), output.getPath());
        // The width of 20 asserted below has to match the image writeImage puts here.
        writeImage(new File(output.getPath()));
        // The editor may be rebuilt while the camera is open.
        editor = controller.recreate().get();
        // The data is null, as from a camera that wrote to EXTRA_OUTPUT, so the editor has to load
        // the photo from the path it asked for, even though the activity was recreated.
        answer(request, Activity.RESULT_OK, null);
        assertEquals(20, ((BitmapDrawable) photo().getDrawable()).getBitmap().getWidth());

        // The gestures go to the screen container, not to the photo, yet they are expected to move
        // it.
        View screen = editor.findViewById(R.id.hello_relative_screen);
        touch(screen, MotionEvent.ACTION_DOWN, 100, 100);
        touch(screen, MotionEvent.ACTION_MOVE, 130, 110);
        // Translation equals the drag: (130 - 100, 110 - 100) = (30, 10).
        assertEquals(30, photo().getTranslationX(), 0.01);
        assertEquals(10, photo().getTranslationY(), 0.01);
        // The second finger goes down at pointer index 1, shifted into the action bits, while the
        // first finger stays at (130, 110).
        touch(screen, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 110, 230, 210);
        // Held still after the pinch, the fingers keep the photo's scale and angle.
        touch(screen, MotionEvent.ACTION_MOVE, 130, 110, -70, 310);
        // The same positions are sent a second time, so scale and angle have to come from the
        // positions relative to the pinch start; if each move added to the last, this would give 4
        // and 180.
        touch(screen, MotionEvent.ACTION_MOVE, 130, 110, -70, 310);
        // The finger vector goes from (100, 100), length about 141 at 45°, to (-200, 200), length
        // about 283 at 135°. That is twice the distance and a turn of 90°.
        assertEquals(2, photo().getScaleX(), 0.01);
        assertEquals(90, photo().getRotation(), 0.01);
    }

    @Test
    public void galleryPhotoShowsOnTheCanvas() throws IOException {
        Intent request = choosePhotoSource(R.id.gallery);
        assertEquals(Intent.ACTION_PICK, request.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        writeImage(picked);
        // Unlike the camera, the gallery result carries the photo's URI in its data.
        answer(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(20, ((BitmapDrawable) photo().getDrawable()).getBitmap().getWidth());
    }

    /** Opens the text page from Text, lets run() act on it, and hands its answer to the editor. */
    private Text_Typing_ActivPage onTextPage(java.util.function.Consumer<Text_Typing_ActivPage> run) {
        // The same Text button opens the page both for typing and for choosing stickers.
        editor.findViewById(R.id.photoFrame_workingText).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The page is built from the editor's own request, so it receives the extras the editor
        // sent.
        Text_Typing_ActivPage page = Robolectric.buildActivity(Text_Typing_ActivPage.class, request).setup().get();
        run.accept(page);
        // Only a page that finished returns a result; a page left open delivers nothing, just as
        // when the user has not left it.
        if (page.isFinishing()) {
            // The data is always null, so whatever the editor adds must come from shared state
            // such as textBitmaps, not from the result.
            answer(request, shadowOf(page).getResultCode(), null);
        }
        return page;
    }

    @Test
    public void typedTextIsAddedAndRemoveTextDropsTheNewest() {
        ViewGroup texts = editor.findViewById(R.id.photoframe_add_text_layout);
        // Done with no text entered leaves the page open and adds nothing.
        Text_Typing_ActivPage empty = onTextPage(page -> page.findViewById(R.id.done).performClick());
        assertFalse(empty.isFinishing());
        assertEquals(0, texts.getChildCount());

        for (String text : new String[] {"Hello", "World"}) {
            onTextPage(page -> {
                ((EditText) page.findViewById(R.id.text)).setText(text);
                page.findViewById(R.id.done).performClick();
            });
        }
        assertEquals(2, texts.getChildCount());
        assertEquals(2, Text_Typing_ActivPage.textBitmaps.size());
        ImageView newest = (ImageView) texts.getChildAt(1);
        // Child order and list order agree: the second text added is child 1 and shows
        // textBitmaps.get(1).
        assertEquals(Text_Typing_ActivPage.textBitmaps.get(1), ((BitmapDrawable) newest.getDrawable()).getBitmap());

        touch(newest, MotionEvent.ACTION_DOWN, 5, 5);
        touch(newest, MotionEvent.ACTION_MOVE, 25, 5);
        // Dragging the text view itself moves it by the finger's delta: 25 - 5 = 20.
        assertEquals(20, newest.getTranslationX(), 0.01);

        editor.findViewById(R.id.photoFrame_working_removetext).performClick();
        // Removal hides the newest text rather than taking it out of the layout, and drops its
        // bitmap from the list.
        assertEquals(View.GONE, newest.getVisibility());
        assertEquals(View.VISIBLE, texts.getChildAt(0).getVisibility());
        assertEquals(1, Text_Typing_ActivPage.textBitmaps.size());
        editor.findViewById(R.id.photoFrame_working_removetext).performClick();
        // The second of these clicks finds no text left and must not throw.
        editor.findViewById(R.id.photoFrame_working_removetext).performClick();
        assertEquals(0, Text_Typing_ActivPage.textBitmaps.size());
    }

    @Test
    public void stickersAreAddedTakeTheEditInTurnAndDelete() {
        ViewGroup layer = editor.findViewById(R.id.photoframe_add_sticker_layout);
        for (int index : new int[] {1, 3}) {
            // The stickers are chosen by their child position on the page; position 3 is expected
            // to be sticker_4.
            onTextPage(page -> ((ViewGroup) page.findViewById(R.id.stickers)).getChildAt(index).performClick());
        }
        Stickers_ViewPage first = (Stickers_ViewPage) layer.getChildAt(0);
        Stickers_ViewPage second = (Stickers_ViewPage) layer.getChildAt(1);
        assertEquals(R.drawable.sticker_4, shadowOf(second.getDrawable()).getCreatedFromResId());
        // Only the sticker added last is in edit.
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);

        // Both start centred: drag the top one aside, then tap the one beneath it.
        float x = layer.getWidth() / 2f, y = layer.getHeight() / 2f;
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        touch(layer, MotionEvent.ACTION_MOVE, x + 100, y);
        // The drag starts over both stickers and moves only the top one, the one in edit, 100 px
        // to the right.
        touch(layer, MotionEvent.ACTION_UP, x + 100, y);
        // The centre now lies only over the first sticker, so the tap selects it and takes the
        // edit away from the second.
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);

        // The delete handle stands at the top left corner of the sticker in edit.
        int size = first.getDrawable().getIntrinsicWidth();
        // The same offset is used on both axes, which assumes the sticker is as tall as it is
        // wide. The second sticker was moved aside, so only the first is under this point.
        touch(layer, MotionEvent.ACTION_DOWN, x - size / 2f, y - size / 2f);
        assertEquals(1, layer.getChildCount());
        // The deleted sticker leaves the layer, and the remaining one moves to index 0.
        assertEquals(second, layer.getChildAt(0));
    }

    @Test
    public void saveNeedsAPhotoThenWritesBothFilesAndOpensTheResult() throws IOException {
        editor.findViewById(R.id.photoFrame_save).performClick();
        assertEquals("Select a photo", ShadowToast.getTextOfLatestToast());
        // Without a photo, save shows only the toast and starts nothing.
        assertNull(started(editor));

        Intent request = choosePhotoSource(R.id.camera);
        // The image is written to the camera's fixed path before the result arrives, as a real
        // camera would do.
        writeImage(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
        answer(request, Activity.RESULT_OK, null);
        editor.findViewById(R.id.photoFrame_save).performClick();
        assertEquals(Activity_DisplyImageLast.class.getName(), started(editor).getComponent().getClassName());
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppUtils.folderName + ".jpg").length() > 0);
        // Each save also puts a copy named Image followed by digits into the folder of the same
        // name.
        File[] copies = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName).listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("Image\\d+\\.jpg"));

        // A file that cannot be written is reported.
        File first = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName + ".jpg");
        first.delete();
        // A directory now takes the file's name, so writing there fails. The file is deleted
        // first, because mkdir does nothing when the path already exists.
        first.mkdir();
        // The photo is still loaded, so this save gets past the photo check and reaches the write.
        editor.findViewById(R.id.photoFrame_save).performClick();
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
    }
}
