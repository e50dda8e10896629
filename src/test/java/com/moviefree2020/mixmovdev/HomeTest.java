/*
 * Drives MainActivity end to end under Robolectric, using feeds that ContentServer serves either
 * from the sample files or from a modified copy in a temporary folder. Each test serves a feed,
 * starts the activity through start, which waits until the progress bar is gone, and then checks
 * what the home screen built: categories, row titles and lists, the slider, the message dialog and
 * the intents fired by clicks. Other tests cover no network, empty or missing answers, a parse
 * error in one part of the feed, and answers that arrive after the screen has stopped or been
 * destroyed.
 */
package com.moviefree2020.mixmovdev;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.lanrolin.adapter.FeaturedAdapter;
import com.lanrolin.enjoihe.SliderFragment;

import content.example.ContentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Root of the sample content; the feed file sits at feed/home.json beneath it.
     */
    static final File SAMPLE = new File("stubs/content");
    /**
     * Feed keys of the eight rows, index-aligned with RECYCLERS and BUTTONS, so index i names the
     * row shown in RECYCLERS[i] and opened by BUTTONS[i].
     */
    static final String[] ROWS = {"kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam", "ketujuh", "kelapan"};
    static final int[] RECYCLERS = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five, R.id.rv_six, R.id.rv_seven, R.id.rv_eight};
    static final int[] BUTTONS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the main looper until done holds; AsyncTask and Picasso work on real threads,
     * and Picasso's fade-in needs the clock to move. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each sleeping 50 ms of real time and advancing the looper 50 ms, so
        // about 15 seconds in all; the loop stops early once done holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checks once more so that a condition still false after the last round fails the test
        // instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    static JSONObject sampleFeed() throws Exception {
        // Reads the same file the server is given, so expected counts and texts come from the data
        // rather than being fixed in the tests.
        return new JSONObject(new String(Files.readAllBytes(new File(SAMPLE, "feed/home.json").toPath()), StandardCharsets.UTF_8))
                .getJSONObject("STREAME");
    }

    /** Serves the given feed text from a fresh folder. */
    private void serve(String feed) throws Exception {
        File file = new File(folder.getRoot(), "feed/home.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), feed.getBytes(StandardCharsets.UTF_8));
        // Writes the feed at the same relative path it has under SAMPLE, then serves this folder
        // instead.
        ContentServer.serve(folder.getRoot());
    }

    private void serve(JSONObject streame) throws Exception {
        // Wraps the object under STREAME, the top-level key the app reads.
        serve(new JSONObject().put("STREAME", streame).toString());
    }

    /** Starts the app as the launcher does and waits until the feed has been handled. */
    static MainActivity start() throws InterruptedException {
        // setup drives the activity through create, start, resume and visible, which starts the
        // feed request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = activity.findViewById(com.onesignal.R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    private static int count(MainActivity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment slider(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ContainerSlider);
    }

    @Test
    public void showsTheFeedAndOpensTheMessageLink() throws Exception {
        ContentServer.serve(SAMPLE);
        JSONObject feed = sampleFeed();
        MainActivity activity = start();

        // The category list holds one item per entry of cate.
        assertEquals(feed.getJSONArray("cate").length(), count(activity, R.id.cat_home));
        assertEquals("Featured", text(activity.getWindow().getDecorView(), R.id.txt_one));
        assertEquals("Documentary", text(activity.getWindow().getDecorView(), R.id.txt_eight));
        for (int i = 0; i < ROWS.length; i++) {
            assertEquals(ROWS[i], feed.getJSONArray(ROWS[i]).length(), count(activity, RECYCLERS[i]));
        }
        // The first row uses the larger featured item layout.
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_one)).getAdapter() instanceof FeaturedAdapter);
        assertTrue(slider(activity) instanceof SliderFragment);

        // The first entry of msgs_home fills the dialog text, and its ok button opens that entry's
        // url in a view intent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        JSONObject message = feed.getJSONArray("msgs_home").getJSONObject(0);
        assertEquals(message.getString("msg"), text(dialog.getWindow().getDecorView(), R.id.text_msg));
        View ok = dialog.findViewById(R.id.ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(message.getString("url"), browser.getDataString());
    }

    @Test
    public void sliderShowsEachSlideAndOpensItsLink() throws Exception {
        ContentServer.serve(SAMPLE);
        JSONArray slides = sampleFeed().getJSONArray("SLIDEME");
        JSONObject slide = slides.getJSONObject(0);
        MainActivity activity = start();

        ViewPager pager = (ViewPager) slider(activity).getView();
        assertEquals(slides.length(), pager.getAdapter().getCount());
        // Child 0 is the page the ViewPager built for position 0, the first slide.
        View page = pager.getChildAt(0);
        assertEquals(slide.getString("home_title"), text(page, R.id.name));
        page.performClick();
        assertEquals(slide.getString("home_url"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rowButtonsOpenTheirSection() throws Exception {
        ContentServer.serve(SAMPLE);
        MainActivity activity = start();
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            Intent section = shadowOf(activity).getNextStartedActivity();
            assertEquals(SectionActivity.class.getName(), section.getComponent().getClassName());
            // Button i passes its index as a string, the form SectionActivity parses from the
            // which extra.
            assertEquals(String.valueOf(i), section.getStringExtra("which"));
        }
    }

    @Test
    public void hidesTheMessageButtonWhenTheUrlIsAStar() throws Exception {
        JSONObject feed = sampleFeed();
        // A url of "*" is expected to hide the ok button.
        feed.getJSONArray("msgs_home").getJSONObject(0).put("url", "*");
        serve(feed);
        start();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void withoutNetworkHidesTheContentAndSaysSo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the activity should show the connection toast, hide the aldbrto
        // view and never open the dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.aldbrto).getVisibility());
        assertEquals(context.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyOrMissingAnswerSaysThereIsNoData() throws Exception {
        String nodata = RuntimeEnvironment.getApplication().getString(R.string.nodata);
        // First an empty feed body, then a folder with no feed file; both must produce the no-data
        // toast and no dialog.
        serve("");
        start();
        assertEquals(nodata, ShadowToast.getTextOfLatestToast());
        // Cleared so the second assertion sees only the toast from the second start.
        ShadowToast.reset();
        ContentServer.serve(new File(folder.getRoot(), "none"));
        start();
        assertEquals(nodata, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Each of HomeFragment's three parse blocks stops at its first error, and only that block. */
    @Test
    public void aParseErrorEndsOnlyItsOwnBlock() throws Exception {
        JSONObject feed = sampleFeed();
        // Three separate faults: the eighth title is removed, the second item of the first row
        // loses its id, and msgs_home is gone.
        feed.getJSONArray("TXTUP").remove(7);
        feed.getJSONArray(ROWS[0]).getJSONObject(1).remove("id");
        feed.remove("msgs_home");
        serve(feed);
        MainActivity activity = start();

        // Categories are unaffected. The seventh title is still set while the eighth stays empty,
        // the first row keeps only its first item, later rows and the slider are not built, and
        // the dialog opens empty with its button hidden.
        assertEquals(feed.getJSONArray("cate").length(), count(activity, R.id.cat_home));
        assertEquals("Movies", text(activity.getWindow().getDecorView(), R.id.txt_seven));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.txt_eight));
        assertNull(slider(activity));
        assertEquals(1, count(activity, R.id.rv_one));
        for (int i = 1; i < ROWS.length; i++) {
            assertEquals(ROWS[i], 0, count(activity, RECYCLERS[i]));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("", text(dialog.getWindow().getDecorView(), R.id.text_msg));
        assertEquals(View.GONE, dialog.findViewById(R.id.ok).getVisibility());
    }

    /** The feed may arrive after the user has left the screen. */
    @Test
    public void anAnswerAfterTheScreenIsLeftIsHandledQuietly() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // Background tasks now wait in this executor until runAll, so the answer can be delivered
        // at a chosen moment.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ContentServer.serve(SAMPLE);
        ActivityController<MainActivity> stopped = Robolectric.buildActivity(MainActivity.class).setup();
        // State is saved before the answer arrives, so handling it must not fail on a stopped
        // activity, and the slider must still appear after restart.
        stopped.pause().saveInstanceState(new Bundle()).stop();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        stopped.restart().resume();
        assertTrue(slider(stopped.get()) instanceof SliderFragment);

        ContentServer.serve(new File(folder.getRoot(), "none"));
        // A destroyed activity then receives a failed answer, and no toast may appear.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
