/*
 * Opens SectionActivity for the third row of the sample feed and checks its title, item count and
 * first item's name against the feed file.
 */
package com.moviefree2020.mixmovdev;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import content.example.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.moviefree2020.mixmovdev.HomeTest.sampleFeed;
import static com.moviefree2020.mixmovdev.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {

    @Test
    public void showsTheChosenRowWithItsTitle() throws Exception {
        ContentServer.serve(HomeTest.SAMPLE);
        JSONObject feed = sampleFeed();
        // "2" selects TXTUP[2] for the title and the ketiga array, the third entry of ROWS.
        Intent intent = new Intent().putExtra("which", "2");
        SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progressBar);
        // The progress bar turns GONE once onPostExecute has run, so the list is filled by then.
        waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals(feed.getJSONArray("TXTUP").getJSONObject(2).getString("nama_text"), activity.getTitle().toString());
        JSONArray row = feed.getJSONArray("ketiga");
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(row.length(), list.getAdapter().getItemCount());
        // Child 0 is the first bound item, so its name view holds the first entry's channel_title.
        TextView first = list.getChildAt(0).findViewById(R.id.name);
        assertEquals(row.getJSONObject(0).getString("channel_title"), first.getText().toString());
    }
}
