/*
 * Robolectric tests for the storage-cleaning screens in update_160821. Each test builds files of
 * exact sizes under a temporary external storage folder. Files that need to be visible through
 * MediaStore are registered with TestMediaProvider. The test then launches a screen, waits for its
 * background scan, and checks the sizes and rows shown. Most tests go on to tick rows, confirm the
 * delete dialog, and check which files remain on disk. The helpers format sizes with the same
 * Formatter and context the screens use, so expected strings match in any locale.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CleanJunkFile;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CleanUpStorage;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.ClearCache;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.ClearCacheFinish;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateAudio;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateDoc;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateImage;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateVideo;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.LargeFile;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.OtherFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageToolsTest {
    /**
     * TemporaryFolder gives each test a new folder and deletes it afterwards, so files from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by externalStorage before each test. Every path made by file() is relative to it.
     */
    public File storage;

    @Before
    public void externalStorage() throws Exception {
        storage = folder.newFolder("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Both lists are static and outlive a test inside the same JVM. Clearing them keeps
        // earlier files and cursors out of this test's queries.
        TestMediaProvider.files.clear();
        TestMediaProvider.given.clear();
        Robolectric.setupContentProvider(TestMediaProvider.class, "media");
    }

    /**
     * Makes any missing parent folders, then sets the length without writing data, so the file has
     * exactly size bytes. For example, 60L << 20 gives 62,914,560 bytes.
     */
    public File file(String path, long size) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /**
     * Reads the text of the view with that id, which must be a TextView.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses the same Formatter and context as the app, so expected strings follow the current
     * locale and qualifiers.
     */
    public static String size(long bytes) {
        return Formatter.formatFileSize(Devices.context(), bytes);
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be an AlertDialog. It then
     * idles the main looper so the work posted by the click runs.
     */
    public static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Ticks the row's check box, asks to delete, confirms, and lets the delete popup run
    public static void tickAndDelete(Activity screen, AbsListView list, int... positions) throws Exception {
        // getView with a null convertView inflates a new row for each position. Clicking its check
        // box relies on the adapter's listener recording the tick, not on the row being shown.
        // With no positions given, only the earlier ticks count.
        for (int position : positions) {
            list.getAdapter().getView(position, null, list).findViewById(R.id.checkBox4).performClick();
        }
        screen.findViewById(R.id.re_deltete).performClick();
        yes();
        // Waits up to 5 s for the toast that ends a delete.
        Devices.runUntil(() -> "file delete successful".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The condition never holds, so this gives a further half second for work posted after the
        // toast, such as refreshing the list.
        Devices.runUntil(() -> false, 500);
    }

    @Test
    public void junkCleanTalliesCacheAndApkFilesThenDeletesTheTickedGroups() throws Exception {
        File cache = file("Android/data/com.example/cache/a.tmp", 1000);
        File apk = file("Download/old.apk", 2500);
        File keep = file("Music/song.mp3", 100);
        final CleanJunkFile screen = Robolectric.buildActivity(CleanJunkFile.class).setup().get();
        // The clean button becomes visible once the scan is done. The cache file under
        // Android/data/<app>/cache and the .apk count as junk, and the .mp3 does not.
        Devices.runUntil(() -> screen.cleanButton.getVisibility() == View.VISIBLE, 10000);
        assertEquals(size(1000), screen.cacheSizeText.getText().toString());
        assertEquals(size(2500), screen.apkSizeText.getText().toString());
        // The total is 1000 + 2500 = 3500 bytes. This view shows only the number, cut at the first
        // space of the formatted size.
        assertEquals(size(3500).split(" ")[0], text(screen, R.id.textView23));

        screen.cleanButton.performClick();
        yes();
        // Confirming the clean deletes the ticked groups and starts the finish screen. Its intent
        // carries each group's size as a formatted string.
        Devices.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent finish = shadowOf(screen).getNextStartedActivity();
        assertEquals(size(1000), finish.getStringExtra("str_cache"));
        assertEquals(size(2500), finish.getStringExtra("str_apk"));
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertTrue(keep.exists());
    }

    @Test
    public void junkTotalSplitsAFrenchSizeAtItsNoBreakSpace() throws Exception {
        RuntimeEnvironment.setQualifiers("fr");
        file("Download/old.apk", 2500);
        final CleanJunkFile screen = Robolectric.buildActivity(CleanJunkFile.class).setup().get();
        Devices.runUntil(() -> screen.cleanButton.getVisibility() == View.VISIBLE, 10000);
        // Under "fr" the formatted size puts U+202F between number and unit. Joining the two views
        // with that character must rebuild size(2500).
        assertEquals(size(2500), text(screen, R.id.textView23) + "\u202f" + text(screen, R.id.textView24));
    }

    @Test
    public void junkScanEndingAfterTheScreenIsGoneStartsNoLoop() throws Exception {
        // PausedExecutorService holds the AsyncTask's background work until runAll. This lets the
        // screen be destroyed while its scan is still pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        file("Download/old.apk", 2500);
        ActivityController<CleanJunkFile> controller = Robolectric.buildActivity(CleanJunkFile.class).setup();
        controller.pause().stop().destroy();
        // The scan finishes only now, after destroy. Idling the main looper then runs its
        // completion on the dead screen.
        background.runAll();
        ShadowLooper.idleMainLooper();
        // No updateRunnable may be left queued on the screen's handler.
        assertFalse(controller.get().handler.hasCallbacks(controller.get().updateRunnable));
    }

    @Test
    public void junkCleanWithNothingFoundShowsTheFinishPanel() throws Exception {
        file("Music/song.mp3", 100);
        final CleanJunkFile screen = Robolectric.buildActivity(CleanJunkFile.class).setup().get();
        // Only an .mp3 exists, so the scan finds no junk. The finish panel replaces the progress
        // bar and the clean button.
        Devices.runUntil(() -> screen.finishLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, screen.finishLayout.getVisibility());
        assertEquals("No junk files found", ((TextView) screen.finishLayout.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.cleanButton.getVisibility());
    }

    @Test
    public void clearCacheFindsTheAppsCacheFoldersDeletesThemAndReportsTheCount() throws Exception {
        // The two cache folders hold 300 + 700 = 1000 bytes. The files folder of com.two is not a
        // cache folder and must survive.
        File first = file("Android/data/com.one/cache/x.bin", 300);
        File second = file("Android/data/com.two/cache/sub/y.bin", 700);
        File kept = file("Android/data/com.two/files/z.bin", 50);
        final ClearCache screen = Robolectric.buildActivity(ClearCache.class).setup().get();
        Devices.runUntil(() -> screen.cleanButton.getVisibility() == View.VISIBLE, 5000);
        assertEquals(size(1000), screen.sizeText.getText().toString());
        assertEquals("2 cache folders", screen.countText.getText().toString());

        screen.cleanButton.performClick();
        Devices.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent finish = shadowOf(screen).getNextStartedActivity();
        assertFalse(first.getParentFile().exists());
        // y.bin sits in cache/sub, so its grandparent is the cache folder. Whole cache folders are
        // removed, not just the files in them.
        assertFalse(second.getParentFile().getParentFile().exists());
        assertTrue(kept.exists());
        // The finish screen is built from the intent ClearCache started, and it shows the same
        // size and count.
        ClearCacheFinish done = Robolectric.buildActivity(ClearCacheFinish.class, finish).setup().get();
        assertEquals(size(1000), text(done, R.id.textView15));
        assertEquals("2 cache file", text(done, R.id.textView18));
    }

    @Test
    public void clearCacheWithNoCacheSaysSoAndOffersNoClean() throws Exception {
        final ClearCache screen = Robolectric.buildActivity(ClearCache.class).setup().get();
        // An empty storage still ends the scan, and the count text then holds the message.
        Devices.runUntil(() -> screen.countText.getText().length() > 0, 5000);
        assertEquals("No cache files found", screen.countText.getText().toString());
        assertEquals(View.GONE, screen.cleanButton.getVisibility());
    }

    @Test
    public void largeFilesListsVideosOverTheChosenSizeAndDeletesTheTickedOne() throws Exception {
        // The sizes are 60, 35 and 5 MiB. With the spinner's default choice, two rows appear, so
        // the 5 MiB video falls below the default threshold.
        File big = file("Movies/big.mp4", 60L << 20);
        File medium = file("Movies/medium.mp4", 35L << 20);
        TestMediaProvider.add("video", big);
        TestMediaProvider.add("video", medium);
        TestMediaProvider.add("video", file("Movies/small.mp4", 5L << 20));
        final LargeFile screen = Robolectric.buildActivity(LargeFile.class).setup().get();
        final AbsListView list = screen.findViewById(R.id.listfile_in);
        Devices.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("big.mp4", ((TextView) row.findViewById(R.id.textView52)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.textView64)).getText().toString().endsWith(" | " + size(60L << 20)));
        // a tap opens the video by its MediaStore content URI
        ((AbsListView) list).performItemClick(row, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        // _id is the order of adding plus one, and big.mp4 was added first, so its URI ends in 1.
        assertEquals("content://media/external/video/media/1", play.getData().toString());
        assertEquals("video/*", play.getType());

        // a threshold that leaves nothing empties the list
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        Devices.runUntil(() -> list.getAdapter().getCount() == 0, 5000);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals("0 MB", screen.sizeText.getText().toString());

        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        Devices.runUntil(() -> list.getAdapter().getCount() == 1, 5000);
        assertEquals(View.GONE, screen.emptyText.getVisibility());

        screen.findViewById(R.id.re_deltete).performClick();
        // Asking to delete with nothing ticked gives a toast and opens no dialog.
        assertEquals("No large files to delete", ShadowToast.getTextOfLatestToast());
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox4).performClick();
        assertEquals("(" + size(60L << 20) + ")", screen.sizeText.getText().toString());
        // No positions are passed, because the check box was already ticked above.
        tickAndDelete(screen, list);
        assertFalse(big.exists());
        assertTrue(medium.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void otherFilesFindsArchivesAndInstallersOutsideTheAndroidFolderAndDeletesTheTicked() throws Exception {
        // Only the .apk and the .rar count. The .zip under the Android folder and the .mp3 are
        // left out.
        File apk = file("Download/app.apk", 4000);
        File rar = file("Docs/pack.rar", 1000);
        file("Android/obb/game.zip", 100);
        file("Music/song.mp3", 100);
        final OtherFile screen = Robolectric.buildActivity(OtherFile.class).setup().get();
        final AbsListView list = screen.findViewById(R.id.listview);
        Devices.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
        assertEquals(2, screen.foundFiles.size());
        // The order of the found files is not fixed, so the test looks for the row of the
        // installer.
        int apkRow = screen.foundFiles.get(0).name.equals("app.apk") ? 0 : 1;
        // a recycled cell of the installer shows no installer icon for the archive
        View recycled = list.getAdapter().getView(apkRow, null, list);
        assertEquals(R.drawable.i_apk_old, MainActivityTest.icon((ImageView) recycled.findViewById(R.id.imageView10)));
        // Passing the installer's cell as convertView checks that the adapter sets the folder icon
        // again for the archive.
        View archive = list.getAdapter().getView(1 - apkRow, recycled, list);
        assertEquals(R.drawable.i_folder100, MainActivityTest.icon((ImageView) archive.findViewById(R.id.imageView10)));
        tickAndDelete(screen, list, apkRow);
        assertFalse(apk.exists());
        assertTrue(rar.exists());
        assertEquals(1, screen.foundFiles.size());
    }

    @Test
    public void duplicateImagesGridLoadsThumbnailsAndDeletesTheTickedImage() throws Exception {
        // Real 8x8 PNGs are written so the screen can decode thumbnails. They are added as images
        // with _id 1 and 2.
        File[] images = new File[2];
        for (int i = 0; i < 2; i++) {
            images[i] = new File(storage, "DCIM/photo" + i + ".png");
            images[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(images[i])) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            TestMediaProvider.add("images", images[i]);
        }
        final DuplicateImage screen = Robolectric.buildActivity(DuplicateImage.class).setup().get();
        final AbsListView grid = screen.findViewById(R.id.listfile_in);
        Devices.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 5000);
        ImageView thumbnail = grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView10);
        assertNotNull(thumbnail.getDrawable());
        tickAndDelete(screen, grid, 1);
        assertFalse(images[1].exists());
        assertEquals(1, screen.images.size());
        assertEquals("(0 Mb)", screen.sizeText.getText().toString());
    }

    @Test
    public void duplicateVideosGridDeletesTheTickedVideo() throws Exception {
        File clip = file("Movies/clip.mp4", 2000);
        File keep = file("Movies/keep.mp4", 3000);
        TestMediaProvider.add("video", clip);
        TestMediaProvider.add("video", keep);
        final DuplicateVideo screen = Robolectric.buildActivity(DuplicateVideo.class).setup().get();
        final AbsListView grid = screen.findViewById(R.id.listfile_in);
        Devices.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 5000);
        // Clicking position 0 shows the path of clip.mp4, the first video added, in a toast.
        grid.performItemClick(grid, 0, 0);
        assertEquals(clip.getPath(), ShadowToast.getTextOfLatestToast());
        tickAndDelete(screen, grid, 0);
        assertFalse(clip.exists());
        assertTrue(keep.exists());
        assertEquals("0 Mb", screen.sizeText.getText().toString());
    }

    @Test
    public void duplicateAudioListsMediaStoreAudioAndRescansAfterDeleting() throws Exception {
        File song = file("Music/song.mp3", 5000);
        TestMediaProvider.add("audio", song);
        TestMediaProvider.add("audio", file("Music/other.mp3", 6000));
        final DuplicateAudio screen = Robolectric.buildActivity(DuplicateAudio.class).setup().get();
        final AbsListView list = screen.findViewById(R.id.listview);
        Devices.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000);
        // Row 0 shows the formatted 5000 bytes of song.mp3.
        assertEquals(size(5000), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView17)).getText().toString());
        tickAndDelete(screen, list, 0);
        assertFalse(song.exists());
        assertEquals(1, screen.audioItems.size());
        // Two queries reach the provider, the first scan and the rescan after the delete. Each
        // returned cursor must have been closed.
        assertEquals(2, TestMediaProvider.given.size());
        for (android.database.Cursor cursor : TestMediaProvider.given) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void duplicateDocsWalksStorageForDocumentsAndDeletesTheTicked() throws Exception {
        File notes = file("Docs/notes.txt", 120);
        File report = file("Docs/report.pdf", 4000);
        // The .txt under Android/data is skipped, so only the two files under Docs are listed.
        file("Android/data/com.x/readme.txt", 10);
        final DuplicateDoc screen = Robolectric.buildActivity(DuplicateDoc.class).setup().get();
        final AbsListView list = screen.findViewById(R.id.listview);
        Devices.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
        assertEquals(2, screen.docItems.size());
        int notesRow = screen.docItems.get(0).name.equals("notes.txt") ? 0 : 1;
        tickAndDelete(screen, list, notesRow);
        assertFalse(notes.exists());
        assertTrue(report.exists());
        assertEquals(1, screen.docItems.size());
    }

    @Test
    public void storageOverviewShowsTotalUsedAndFree() {
        // Registers 1000 blocks in total, 400 free and 250 available. ShadowStatFs uses 4096-byte
        // blocks.
        ShadowStatFs.registerStats(storage, 1000, 400, 250);
        CleanUpStorage screen = Robolectric.buildActivity(CleanUpStorage.class).setup().get();
        long block = 4096;
        assertEquals("Total : " + size(1000 * block), text(screen, R.id.textView17));
        // Used is total minus available: 1000 - 250 = 750 blocks, or 3,072,000 bytes. The 400 free
        // blocks are not shown.
        assertEquals("Used : " + size(750 * block), text(screen, R.id.textView18));
        // The "free" line shows the 250 available blocks, which is 1,024,000 bytes.
        assertEquals("free : " + size(250 * block), text(screen, R.id.textView19));
    }
}
