/*
 * Shows one row of the feed as a two-column grid of channels. onCreate reads the row index,
 * prepares the grid and, if a network is active, starts the Section task. That task fetches the
 * feed on a background thread, then on the main thread sets the title from TXTUP and fills the
 * channels list from the chosen row.
 */
package com.moviefree2020.mixmovdev;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.adapter.ChannelAdapter;
import com.lanrolin.model.Channel;
import com.lanrolin.util.ItemOffsetDecoration;
import com.lanrolin.util.NetworkUtils;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one row of the home feed in full. The extra "which" ("0" to "7") picks the row, in the
 * order of the home screen's rows and of the "TXTUP" titles.
 */
public class SectionActivity extends AppCompatActivity {
    /**
     * Row keys inside the feed's STREAME object; ROWS[which] picks the array shown, so which must
     * lie between 0 and 7.
     */
    private static final String[] ROWS = {"kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam", "ketujuh", "kelapan"};
    int which;
    ProgressBar mProgressBar;
    RecyclerView recyclerView;
    ArrayList<Channel> channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section);
        // The extra must be a decimal string, because it indexes both TXTUP and ROWS.
        which = Integer.parseInt(getIntent().getStringExtra("which"));
        mProgressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        channels = new ArrayList<>();

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The feed URL combines the direct string resource with this app's package name as the
            // tadondo query value.
            new Section().execute("https://content.example/feed/" + getString(R.string.direct) + "?home=00&tadondo=" + getPackageName());
        } else {
            // Without a network nothing is fetched, so the grid stays empty and only the toast
            // appears.
            TastyToast.makeText(this, getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Section extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {
            return NetworkUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            mProgressBar.setVisibility(View.GONE);
            // A null result (failed request or non-200 status) and an empty body are both treated
            // as no data.
            if (json != null && json.length() != 0) {
                try {
                    JSONObject result = new JSONObject(json).getJSONObject("STREAME");
                    // Example: which = 2 sets the title from TXTUP[2].nama_text, and the next line
                    // then reads the array under "ketiga".
                    setTitle(result.getJSONArray("TXTUP").getJSONObject(which).getString("nama_text"));
                    JSONArray row = result.getJSONArray(ROWS[which]);
                    for (int i = 0; i < row.length(); i++) {
                        JSONObject movieObj = row.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even after a JSONException and shows whatever was parsed: if
                // the third item lacks "id", only the first two appear.
                recyclerView.setAdapter(new ChannelAdapter(SectionActivity.this, channels));
            } else {
                TastyToast.makeText(SectionActivity.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        }
    }
}
