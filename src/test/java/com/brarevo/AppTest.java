/*
 * Robolectric tests that drive each screen through its activity and check what it starts, shows
 * and stores. The helpers read started screens from the activity's shadow one at a time, so each
 * assertion consumes the next start in order. Preferences, external storage, toasts and dialogs
 * live in the test's application, which is new for each test. RateChecker therefore sees a new
 * application context and gives its go-ahead again in every test.
 */
package com.brarevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The exact toast text the share buttons show when the image cannot be decoded. It is compared
     * literally, so any change to the wording has to be made here as well.
     */
    private static final String NOT_FOUND = "Image Not Found, Please Check Your In Your Storage Device";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences that AppUtils writes, so tests can preset keys and read back
     * what the screens stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Clicks the view and returns the class name of the screen that the click started. */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // If the click starts nothing, started returns null and getComponent throws, which fails
        // the test at this line.
        return started(activity).getComponent().getClassName();
    }

    static Intent started(Activity activity) {
        // Returns the oldest start not yet read and removes it from the queue, or null when
        // nothing is waiting.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void swipe(Activity activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share their times and y 100 and differ only in x. They go
        // straight to the activity's onTouchEvent, so 200 to 100 is a move of 100 to the left and
        // 100 to 200 one to the right.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 by 20 JPEG, so that decoding it gives a bitmap.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private void assertRatesApp(Activity activity) {
        // Consumes the next start, so this must follow the rate click with no other start in
        // between. The data checked is the store scheme with this app's package name.
        Intent rate = started(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brarevo", rate.getDataString());
    }

    private static void assertShares(Activity activity, int id) {
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        // Deleting the file first means its length afterwards proves the share click wrote it; the
        // chooser Intent is the only start expected.
        temp.delete();
        activity.findViewById(id).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(activity).getAction());
        assertTrue(temp.length() > 0);
    }

    @Test
    public void startScreenListsMoreAppsOnlineAndOpensEachScreen() {
        ActivityController<StartActiv_Page> controller = Robolectric.buildActivity(StartActiv_Page.class).setup();
        StartActiv_Page start = controller.get();
        // The shadow connectivity reports a network by default, so the screen shows its online
        // list with one child.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.recyclerView_layout)).getChildCount());
        assertEquals(About_AppContent.class.getName(), click(start, R.id.start));
        assertEquals(MyCreation_SavedImgs.class.getName(), click(start, R.id.mycreation));
        start.findViewById(R.id.rate).performClick();
        assertRatesApp(start);
        // Back starts the exit screen and finishes this one.
        start.onBackPressed();
        assertEquals(Exit_Page.class.getName(), started(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppAnswers() {
        StartActiv_Page start = Robolectric.buildActivity(StartActiv_Page.class).setup().get();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brarevo"));
        // With checkActivities on, startActivity throws for any Intent that has no registered
        // handler. Only the web page is registered, so the market Intent fails and the catch in
        // rateApp opens the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        start.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), started(start).getData());
    }

    @Test
    public void aboutScreenOpensPreviewGridAndStart() {
        About_AppContent about = Robolectric.buildActivity(About_AppContent.class).setup().get();
        // Each click's start is consumed before the next click, so the assertions can check the
        // targets in order.
        assertEquals(Preview.class.getName(), click(about, R.id.preview));
        assertEquals(SelectPhoto_GridPage.class.getName(), click(about, R.id.relative_layout_next));
        assertEquals(StartActiv_Page.class.getName(), click(about, R.id.back));
    }

    @Test
    public void privacyPolicyOpensInPlaceAndBackClosesItFirst() {
        About_AppContent about = Robolectric.buildActivity(About_AppContent.class).setup().get();
        WebView webView = about.findViewById(R.id.webview);
        View outer = about.findViewById(R.id.outter_relative_layout);
        about.findViewById(R.id.relative_layout_privacypolicy).performClick();
        assertEquals(View.INVISIBLE, outer.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The policy opens in this screen's WebView instead of a new screen, so started stays
        // empty here.
        assertEquals("https://privacy-policy.example/", shadowOf(webView).getLastLoadedUrl());

        about.onBackPressed();
        // The first back only closes the WebView, setting it to GONE rather than back to
        // INVISIBLE.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, outer.getVisibility());
        assertFalse(about.isFinishing());

        // With the policy closed, back leaves the screen and starts the start screen.
        about.onBackPressed();
        assertTrue(about.isFinishing());
        assertEquals(StartActiv_Page.class.getName(), started(about).getComponent().getClassName());
    }

    @Test
    public void previewSwipesBetweenItsTwoImagesWithAToastAtEitherEnd() {
        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
        // A right move on the first of the two images keeps index 0 and shows the end toast.
        swipe(preview, 100, 200);
        assertEquals(0, preview.currentIndex);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts here means the check below can only see a toast shown by the last
        // swipe.
        ShadowToast.reset();
        swipe(preview, 200, 100);
        assertEquals(1, preview.currentIndex);
        // A left move on the second and last image keeps index 1.
        swipe(preview, 200, 100);
        assertEquals(1, preview.currentIndex);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        preview.onBackPressed();
        assertEquals(About_AppContent.class.getName(), started(preview).getComponent().getClassName());
    }

    @Test
    public void frameGridShowsTenFramesAndStoresTheTappedPosition() {
        SelectPhoto_GridPage grid = Robolectric.buildActivity(SelectPhoto_GridPage.class).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.recycler_view);
        assertEquals(10, recycler.getAdapter().getItemCount());
        // The holder at position 3 exists only because setup laid the list out; an unbound
        // position returns null.
        recycler.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.adapter_imageview).performClick();
        // A default of -1 makes a missing key fail instead of reading as 0.
        assertEquals(3, prefs.getInt("FrameSelected", -1));
        assertEquals(SelectedPhoto_Page.class.getName(), started(grid).getComponent().getClassName());
    }

    @Test
    public void frameViewerSwipesWithinTheFramesAndSelectsTheShownOne() {
        // 9 is the last of ten frames, numbered 0 to 9.
        prefs.edit().putInt("FrameSelected", 9).apply();
        SelectedPhoto_Page viewer = Robolectric.buildActivity(SelectedPhoto_Page.class).setup().get();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // No closes the hint and stores "swipe" as false, which the second viewer built below
        // reads.
        hint.findViewById(R.id.no).performClick();
        assertFalse(hint.isShowing());
        assertFalse(prefs.getBoolean("swipe", true));

        // A left move on the last frame keeps index 9 and toasts.
        swipe(viewer, 200, 100);
        assertEquals(9, viewer.currentIndex);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        // A right move goes back one frame, to 8.
        swipe(viewer, 100, 200);
        assertEquals(8, viewer.currentIndex);
        assertEquals(AddTxtSave_Activity.class.getName(), click(viewer, R.id.select));
        // Select overwrites the stored frame with the one on screen.
        assertEquals(8, prefs.getInt("FrameSelected", -1));
        assertEquals(SelectPhoto_GridPage.class.getName(), click(viewer, R.id.back));

        // With "swipe" stored false the hint stays closed.
        Robolectric.buildActivity(SelectedPhoto_Page.class).setup();
        // The latest dialog is still the first hint, so the second viewer opened none.
        assertEquals(hint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void resultScreenShowsSharesAndMovesOn() throws IOException {
        // The result screen reads its image from the storage root, named after the app folder with
        // .jpg added.
        writeImage(new File(Environment.getExternalStorageDirectory(), AppUtils.folderName + ".jpg"));
        Activity_DisplyImageLast result = Robolectric.buildActivity(Activity_DisplyImageLast.class).setup().get();
        // The rate prompt opens over the screen in every test, so it is closed first.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertNotNull(((ImageView) result.findViewById(R.id.photoframe_final_image)).getDrawable());

        assertShares(result, R.id.photoframe_share);
        assertEquals(SelectPhoto_GridPage.class.getName(), click(result, R.id.photoframe_home));
        // Next starts the exit screen and finishes the result screen.
        assertEquals(Exit_Page.class.getName(), click(result, R.id.photoframe_next));
        assertTrue(result.isFinishing());

        // With the image gone, Share starts nothing and says so. As on a device, no file decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        new File(Environment.getExternalStorageDirectory(), AppUtils.folderName + ".jpg").delete();
        Activity_DisplyImageLast missing = Robolectric.buildActivity(Activity_DisplyImageLast.class).setup().get();
        missing.findViewById(R.id.photoframe_share).performClick();
        // A null means the share click started nothing, not even a chooser.
        assertNull(started(missing));
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptYesRatesAndStoresFalseNoOnlyClosesForThisRun() throws IOException {
        writeImage(new File(Environment.getExternalStorageDirectory(), AppUtils.folderName + ".jpg"));
        // This screen's prompt is the first go-ahead RateChecker gives in this test.
        Activity_DisplyImageLast first = Robolectric.buildActivity(Activity_DisplyImageLast.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.no).performClick();
        assertFalse(prompt.isShowing());
        assertNull(started(first));
        // No stores nothing, so RATEME still reads its default of true.
        assertTrue(prefs.getBoolean("RATEME", true));

        // The checker gave its go-ahead once: the next result screen of this run asks nothing.
        Robolectric.buildActivity(Activity_DisplyImageLast.class).setup();
        assertEquals(prompt, ShadowDialog.getLatestDialog());

        // Calling showRateDialog directly skips RateChecker, so the prompt appears again in the
        // same run.
        first.showRateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertRatesApp(first);
        // Yes opens the store and stores RATEME as false.
        assertFalse(prefs.getBoolean("RATEME", true));
    }

    @Test
    public void myCreationListsTheAppFolderAndDeleteDropsTheImage() throws IOException {
        // The folder is listed only while storage reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName);
        writeImage(new File(folder, "Image1.jpg"));
        writeImage(new File(folder, "Image2.jpg"));
        ActivityController<MyCreation_SavedImgs> controller = Robolectric.buildActivity(MyCreation_SavedImgs.class).setup();
        RecyclerView recycler = controller.get().findViewById(R.id.recycler_view);
        assertEquals(2, recycler.getAdapter().getItemCount());
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = started(controller.get());
        // The tapped position travels to the detail screen as the extra "POS".
        assertEquals(1, open.getIntExtra("POS", -1));

        MyCreation_SelectSaved detail = Robolectric.buildActivity(MyCreation_SelectSaved.class, open).setup().get();
        // The path is saved before delete, because afterwards the file and possibly the list entry
        // are gone.
        String shown = MyCreation_SavedImgs.filePaths[1];
        assertNotNull(((ImageView) detail.findViewById(R.id.photoframe_selected_image)).getDrawable());
        assertShares(detail, R.id.share);
        assertEquals(StartActiv_Page.class.getName(), click(detail, R.id.home));
        assertEquals(MyCreation_SavedImgs.class.getName(), click(detail, R.id.delete));
        assertFalse(new File(shown).exists());

        // After pause, stop and restart the list holds only the remaining image, and no entry of
        // filePaths names the deleted one.
        controller.pause().stop().restart();
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertFalse(MyCreation_SavedImgs.filePaths[0].equals(shown));
    }

    @Test
    public void myCreationCopesWithoutAnImageOrStorage() throws IOException {
        // A file that is no image, which decodes to null as on a device: Share says it is missing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File broken = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName + "/Image1.jpg");
        broken.getParentFile().mkdirs();
        // Three bytes that are no image, so decoding gives null while the grid still lists the
        // file.
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        MyCreation_SavedImgs grid = Robolectric.buildActivity(MyCreation_SavedImgs.class).setup().get();
        ((RecyclerView) grid.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MyCreation_SelectSaved detail = Robolectric.buildActivity(MyCreation_SelectSaved.class, started(grid)).setup().get();
        detail.findViewById(R.id.share).performClick();
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
        assertNull(started(detail));

        // Brought back after its process ended, the detail has no list to read and gives way to the grid.
        MyCreation_SavedImgs.filePaths = null;
        // Without the list and without an Intent, the detail screen finishes as soon as it is set
        // up.
        assertTrue(Robolectric.buildActivity(MyCreation_SelectSaved.class).setup().get().isFinishing());

        // Without storage the grid shows its message and an empty list, also on return.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ActivityController<MyCreation_SavedImgs> empty = Robolectric.buildActivity(MyCreation_SavedImgs.class).setup();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        // The list stays empty after the return as well.
        empty.pause().stop().restart();
        assertEquals(0, ((RecyclerView) empty.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void exitScreenOnlineAndOfflineGroups() {
        Exit_Page online = Robolectric.buildActivity(Exit_Page.class).setup().get();
        assertEquals(View.VISIBLE, online.findViewById(R.id.with_internet).getVisibility());
        // With a network, the online group is visible and the offline group invisible.
        assertEquals(View.INVISIBLE, online.findViewById(R.id.without_internet).getVisibility());
        assertEquals(1, ((ViewGroup) online.findViewById(R.id.recyclerView_layout)).getChildCount());
        assertEquals(StartActiv_Page.class.getName(), click(online, R.id.home));
        online.findViewById(R.id.rateus).performClick();
        assertRatesApp(online);
        online.onBackPressed();
        // Back does not close this screen; only the exit button finishes it.
        assertFalse(online.isFinishing());
        online.findViewById(R.id.exit).performClick();
        assertTrue(online.isFinishing());

        // A null active network makes NetworkState.isConnected false, which gives the offline
        // layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Exit_Page offline = Robolectric.buildActivity(Exit_Page.class).setup().get();
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.without_internet).getVisibility());
        // The offline group repeats the online buttons under its own ids, each ending in 1, with
        // the same targets.
        assertEquals(StartActiv_Page.class.getName(), click(offline, R.id.home1));
        offline.findViewById(R.id.rateus1).performClick();
        assertRatesApp(offline);
        offline.findViewById(R.id.exit1).performClick();
        assertTrue(offline.isFinishing());
    }
}
