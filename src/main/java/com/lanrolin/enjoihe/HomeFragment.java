/*
 * Builds a home screen from one JSON feed: eight horizontal channel rows with titles and section
 * buttons, a category strip, a banner slider and a message dialog. onCreateView binds the views
 * and gives each row a horizontal layout. It also wires the eight buttons to SectionActivity and,
 * when the network check passes, starts the Home task. Home fetches the feed text off the main
 * thread, then on the main thread parses the "STREAME" object in three separate try blocks, each
 * followed by adapter binding, so a parse error stops only the rest of its own block. The last
 * step shows ViewDialog, which reads the title and url fields the third block set.
 */
package com.lanrolin.enjoihe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.adapter.CategoryAdapter;
import com.lanrolin.adapter.FeaturedAdapter;
import com.lanrolin.adapter.ChannelAdapter;
import com.lanrolin.util.ItemOffsetDecoration;
import com.lanrolin.util.NetworkUtils;
import com.lanrolin.model.Slide;
import com.lanrolin.model.Channel;
import com.lanrolin.model.Category;
import com.moviefree2020.mixmovdev.R;
import com.moviefree2020.mixmovdev.SectionActivity;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose fields hold the views, lists and adapters that onCreateView creates and the Home
 * task later fills, so the task must only run after onCreateView has bound them.
 */
public class HomeFragment extends Fragment {
    /**
     * Set only by the third parse block from the first "msgs_home" entry and read by ViewDialog;
     * both start as null and keep the previous load's values if that entry is missing.
     */
    String title, url;
    /**
     * Static, so it is shared by every instance; it is reset from the context on each onCreateView
     * and sent as the last query parameter of the feed URL.
     */
    public static String packageName;
    TextView dialogText;
    private static final String TAG = "detailactiv";
    /**
     * Index k of each of these groups belongs together: textK gets entry k-1 of "TXTUP", buttonK
     * opens section k-1, and recyclerK shows the k-th channel list.
     */
    TextView textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight;
    Button buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix, buttonSeven, buttonEight;
    RecyclerView recyclerOne, recyclerTwo, recyclerThree, recyclerFour, recyclerFive, recyclerSix, recyclerSeven, recyclerEight, categoryRecycler;
    LinearLayout rootLayout;
    ScrollView mScrollView;
    ProgressBar mProgressBar;
    RelativeLayout contentLayout, bannerLayout;
    private FragmentManager fragmentManager;
    /**
     * Each list is recreated empty in onCreateView and only appended to by the task, so every new
     * view starts its rows from empty lists.
     */
    ArrayList<Channel> channelsOne;
    ArrayList<Channel> channelsTwo;
    ArrayList<Channel> channelsThree;
    ArrayList<Channel> channelsFour;
    ArrayList<Channel> channelsFive;
    ArrayList<Channel> channelsSix;
    ArrayList<Channel> channelsSeven;
    ArrayList<Channel> channelsEight;
    /**
     * Row one alone uses FeaturedAdapter; rows two to eight each get their own ChannelAdapter over
     * their own list.
     */
    FeaturedAdapter featuredAdapter;
    ChannelAdapter adapterTwo, adapterFour, adapterFive;
    ChannelAdapter adapterThree, adapterSix, adapterSeven, adapterEight;
    /**
     * Filled from "SLIDEME" and handed to SliderFragment.newInstance only when it is not empty.
     */
    ArrayList<Slide> slides;
    /**
     * Created and filled later than the channel lists but still before the task can run, since the
     * task is started at the end of onCreateView.
     */
    ArrayList<Category> categories;
    CategoryAdapter categoryAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        View view = inflater.inflate(R.layout.mambakco, container, false);
        // The host activity exists while onCreateView runs, so getActivity and getContext are used
        // here without null checks.
        fragmentManager = getActivity().getSupportFragmentManager();
        packageName = getContext().getPackageName();

        //--------------------------------------ID'S---------------------------------------
        contentLayout = view.findViewById(R.id.aldbrto);
        bannerLayout = view.findViewById(R.id.bannerss);
        // findViewById returns null for an id the inflated layout does not carry, so these ids
        // must exist in it; the scroll view and progress bar are toggled by the task before and
        // after loading.
        mScrollView = view.findViewById(com.lunmay.libs.newer.R.id.scrollView);
        mProgressBar = view.findViewById(com.onesignal.R.id.progressBar);
        rootLayout = view.findViewById(com.sdsmdg.tastytoast.R.id.root_layout);
        textOne = view.findViewById(R.id.txt_one);
        textTwo = view.findViewById(R.id.txt_two);
        textThree = view.findViewById(R.id.txt_three);
        textFour = view.findViewById(R.id.txt_four);
        textFive = view.findViewById(R.id.txt_five);
        textSix = view.findViewById(R.id.txt_six);
        textSeven = view.findViewById(R.id.txt_seven);
        textEight = view.findViewById(R.id.txt_eight);

        buttonOne = view.findViewById(R.id.btn_one);
        buttonTwo = view.findViewById(R.id.btn_two);
        buttonThree = view.findViewById(R.id.btn_three);
        buttonFour = view.findViewById(R.id.btn_four);
        buttonFive = view.findViewById(R.id.btn_five);
        buttonSix = view.findViewById(R.id.btn_six);
        buttonSeven = view.findViewById(R.id.btn_seven);
        buttonEight = view.findViewById(R.id.btn_eight);

        recyclerOne = view.findViewById(R.id.rv_one);
        recyclerTwo = view.findViewById(R.id.rv_two);
        recyclerThree = view.findViewById(R.id.rv_three);
        recyclerFour = view.findViewById(R.id.rv_four);
        recyclerFive = view.findViewById(R.id.rv_five);
        recyclerSix = view.findViewById(R.id.rv_six);
        recyclerSeven = view.findViewById(R.id.rv_seven);
        recyclerEight = view.findViewById(R.id.rv_eight);
        // Recreated on each onCreateView so a reload after the view is rebuilt does not add slides
        // to an old list.
        slides = new ArrayList<>();
        channelsOne = new ArrayList<>();
        channelsTwo = new ArrayList<>();
        channelsThree = new ArrayList<>();
        channelsFour = new ArrayList<>();
        channelsFive = new ArrayList<>();
        channelsSix = new ArrayList<>();
        channelsSeven = new ArrayList<>();
        channelsEight = new ArrayList<>();

        // Each row is a horizontal list inside the vertical scroll view; nested scrolling is off
        // so the row takes no part in the outer view's nested-scroll dispatch, and fixed size is
        // off because row contents arrive after layout.
        recyclerOne.setHasFixedSize(false);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration built from R.dimen.item_offset is added to all eight rows, so they share
        // the same item spacing; the category row gets no decoration.
        ItemOffsetDecoration decoration1 = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        recyclerOne.addItemDecoration(decoration1);

        recyclerTwo.setHasFixedSize(false);
        recyclerTwo.setNestedScrollingEnabled(false);
        recyclerTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerTwo.addItemDecoration(decoration1);

        recyclerThree.setHasFixedSize(false);
        recyclerThree.setNestedScrollingEnabled(false);
        recyclerThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerThree.addItemDecoration(decoration1);

        recyclerFour.setHasFixedSize(false);
        recyclerFour.setNestedScrollingEnabled(false);
        recyclerFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerFour.addItemDecoration(decoration1);

        recyclerFive.setHasFixedSize(false);
        recyclerFive.setNestedScrollingEnabled(false);
        recyclerFive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerFive.addItemDecoration(decoration1);

        recyclerSix.setHasFixedSize(false);
        recyclerSix.setNestedScrollingEnabled(false);
        recyclerSix.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSix.addItemDecoration(decoration1);

        recyclerSeven.setHasFixedSize(false);
        recyclerSeven.setNestedScrollingEnabled(false);
        recyclerSeven.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSeven.addItemDecoration(decoration1);

        recyclerEight.setHasFixedSize(false);
        recyclerEight.setNestedScrollingEnabled(false);
        recyclerEight.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerEight.addItemDecoration(decoration1);

        // The category strip is set up like the rows but without spacing; its adapter is attached
        // only after the feed is parsed.
        categories = new ArrayList<>();
        categoryRecycler = view.findViewById(R.id.cat_home);
        categoryRecycler.setHasFixedSize(false);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Each button passes its zero-based row index as a String extra named "which", so
        // buttonOne sends "0" and buttonEight sends "7"; a reader must use getStringExtra, not
        // getIntExtra.
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "0");
                startActivity(intent);
            }
        });

        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "1");
                startActivity(intent);
            }
        });
        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "2");
                startActivity(intent);
            }
        });

        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "3");
                startActivity(intent);
            }
        });

        buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "4");
                startActivity(intent);
            }
        });

        buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "5");
                startActivity(intent);
            }
        });

        buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "6");
                startActivity(intent);
            }
        });

        buttonEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SectionActivity.class);
                intent.putExtra("which", "7");
                startActivity(intent);
            }
        });

        // When the check fails, no task runs: the content layout is hidden, no adapter is ever set
        // and the lists stay empty.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // One fetch per view creation; a rebuilt view, for example after rotation, fetches
            // again into fresh lists. The URL joins a string resource and the package name.
            new Home().execute("https://content.example/feed/" + getString(R.string.direct) + "?home=00&tadondo=" + packageName);

        } else {
            contentLayout.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
        return view;
    }

    /**
     * Inner, non-static task, so it reads and writes the fragment's fields directly and keeps the
     * fragment referenced until it finishes; the annotation silences the lint check for that
     * pattern.
     */
    @SuppressLint("StaticFieldLeak")
    private class Home extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch: the progress bar replaces the scroll view
            // until onPostExecute swaps them back.
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            // Only the first argument is used, and execute is always given exactly one URL; the
            // returned text goes to onPostExecute on the main thread.
            return NetworkUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            // The views are swapped back before the result is checked, so the scroll view
            // reappears even when the feed is empty or invalid.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // Null or "" goes to the toast branch; any other text, even text that is not JSON,
            // enters the parse blocks, where JSONException is caught and printed.
            if (json != null && json.length() != 0) {
                try {
                    // The same text is parsed again in each of the three blocks, so a failure in
                    // one block does not prevent the next from reading its own keys.
                    JSONObject jsonObj = new JSONObject(json);
                    JSONObject result = jsonObj.getJSONObject("STREAME");
                    // Each "cate" entry needs "cid" and "category_name"; org.json's getInt also
                    // accepts a numeric string, so a cid of "5" becomes 5.
                    JSONArray category = result.getJSONArray("cate");

                    for (int i = 0; i < category.length(); i++) {
                        JSONObject catObjects = category.getJSONObject(i);
                        Category cat = new Category();
                        cat.setCategoryId(catObjects.getInt("cid"));
                        cat.setCategoryName(catObjects.getString("category_name"));
                        categories.add(cat);
                    }
                    // "TXTUP" must have at least eight entries. With five entries, textOne to
                    // textFive are set, getJSONObject(5) throws, and textSix to textEight and all
                    // of "SLIDEME" are skipped.
                    JSONArray notitleArray = result.getJSONArray("TXTUP");
                    JSONObject notitleObj1 = notitleArray.getJSONObject(0);
                    textOne.setText(notitleObj1.getString("nama_text"));
                    JSONObject notitleObj2 = notitleArray.getJSONObject(1);
                    textTwo.setText(notitleObj2.getString("nama_text"));
                    JSONObject notitleObj3 = notitleArray.getJSONObject(2);
                    textThree.setText(notitleObj3.getString("nama_text"));
                    JSONObject notitleObj4 = notitleArray.getJSONObject(3);
                    textFour.setText(notitleObj4.getString("nama_text"));
                    JSONObject notitleObj5 = notitleArray.getJSONObject(4);
                    textFive.setText(notitleObj5.getString("nama_text"));
                    JSONObject notitleObj6 = notitleArray.getJSONObject(5);
                    textSix.setText(notitleObj6.getString("nama_text"));
                    JSONObject notitleObj7 = notitleArray.getJSONObject(6);
                    textSeven.setText(notitleObj7.getString("nama_text"));
                    JSONObject notitleObj8 = notitleArray.getJSONObject(7);
                    textEight.setText(notitleObj8.getString("nama_text"));

                    // Each banner needs "home_title", "home_banner" and "home_url"; if entry 3
                    // lacks one, slides 0 to 2 are already added and the slider still shows those
                    // three.
                    JSONArray banners = result.getJSONArray("SLIDEME");
                    for (int i = 0; i < banners.length(); i++) {
                        JSONObject bannerObj = banners.getJSONObject(i);
                        Slide item = new Slide();
                        item.setName(bannerObj.getString("home_title"));
                        item.setImage(bannerObj.getString("home_banner"));
                        item.setLink(bannerObj.getString("home_url"));
                        slides.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Bound whether or not the block threw, with whatever categories were added before
                // any error.
                categoryAdapter = new CategoryAdapter(getActivity(), categories);
                categoryRecycler.setAdapter(categoryAdapter);

                // The slider fragment goes into the activity's fragment manager, captured in
                // onCreateView. It is added only when at least one slide was parsed, so an empty
                // "SLIDEME" leaves the container untouched. The answer may come after the activity
                // has saved its state or been destroyed; a recreated screen loads the feed again.
                if (!slides.isEmpty()) {
                    SliderFragment sliderFragment = SliderFragment.newInstance(slides);
                    fragmentManager.beginTransaction()
                            .replace(R.id.ContainerSlider, sliderFragment)
                            .commitAllowingStateLoss();
                }

                // The second block fills rows one to four in order. If "ketiga" is missing, rows
                // one and two are filled, while rows three and four stay empty.
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    JSONObject result = jsonObj.getJSONObject("STREAME");
                    JSONArray matinee = result.getJSONArray("kesatu");
                    for (int i = 0; i < matinee.length(); i++) {
                        JSONObject movieObj = matinee.getJSONObject(i);
                        Channel item = new Channel();
                        // Every entry in every row needs all five keys; org.json's getString
                        // returns the text form of a numeric rating or counter, while a missing
                        // key throws and ends the block.
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsOne.add(item);
                    }
                    JSONArray upcoming = result.getJSONArray("kedua");
                    for (int i = 0; i < upcoming.length(); i++) {
                        JSONObject movieObj = upcoming.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsTwo.add(item);
                    }
                    JSONArray popular = result.getJSONArray("ketiga");
                    for (int i = 0; i < popular.length(); i++) {
                        JSONObject movieObj = popular.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsThree.add(item);
                    }
                    JSONArray top = result.getJSONArray("keempat");
                    for (int i = 0; i < top.length(); i++) {
                        JSONObject movieObj = top.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsFour.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Bound whether or not the block threw, so a row whose key failed shows an empty
                // list instead of keeping an old adapter.
                featuredAdapter = new FeaturedAdapter(getActivity(), channelsOne);
                recyclerOne.setAdapter(featuredAdapter);
                adapterTwo = new ChannelAdapter(getActivity(), channelsTwo);
                recyclerTwo.setAdapter(adapterTwo);
                adapterThree = new ChannelAdapter(getActivity(), channelsThree);
                recyclerThree.setAdapter(adapterThree);
                adapterFour = new ChannelAdapter(getActivity(), channelsFour);
                recyclerFour.setAdapter(adapterFour);

                try {
                    JSONObject jsonObj = new JSONObject(json);
                    JSONObject result = jsonObj.getJSONObject("STREAME");

                    // "msgs_home" is read before rows five to eight, so if it is missing or empty,
                    // all four of those rows stay empty. title and url also keep their previous
                    // values, null on the first load, and the dialog below is still shown, without
                    // its button while url is null.
                    JSONArray msg = result.getJSONArray("msgs_home");
                    // Only the first message is used; any further entries in "msgs_home" are
                    // ignored.
                    JSONObject msgObj = msg.getJSONObject(0);
                    title = msgObj.getString("msg");
                    // If "msg" is present but "url" is not, title is already replaced while url
                    // keeps its previous value, and rows five to eight are skipped.
                    url = msgObj.getString("url");

                    // Rows five to eight use the same entry layout as rows one to four, and again
                    // a missing key ends the block at that row.
                    JSONArray myfollow = result.getJSONArray("kelima");
                    for (int i = 0; i < myfollow.length(); i++) {
                        JSONObject movieObj = myfollow.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsFive.add(item);
                    }
                    JSONArray action = result.getJSONArray("keenam");
                    for (int i = 0; i < action.length(); i++) {
                        JSONObject movieObj = action.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsSix.add(item);
                    }
                    JSONArray thriller = result.getJSONArray("ketujuh");
                    for (int i = 0; i < thriller.length(); i++) {
                        JSONObject movieObj = thriller.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsSeven.add(item);
                    }
                    JSONArray comedy = result.getJSONArray("kelapan");
                    for (int i = 0; i < comedy.length(); i++) {
                        JSONObject movieObj = comedy.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(movieObj.getInt("id"));
                        item.setChannelName(movieObj.getString("channel_title"));
                        item.setChannelRating(movieObj.getString("channel_rating"));
                        item.setChannelCounter(movieObj.getString("Counter"));
                        item.setImage(movieObj.getString("channel_thumbnail"));
                        channelsEight.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As in the second block, these adapters are set even after a parse error, each
                // over the entries added so far.
                adapterFive = new ChannelAdapter(getActivity(), channelsFive);
                recyclerFive.setAdapter(adapterFive);
                adapterSix = new ChannelAdapter(getActivity(), channelsSix);
                recyclerSix.setAdapter(adapterSix);
                adapterSeven = new ChannelAdapter(getActivity(), channelsSeven);
                recyclerSeven.setAdapter(adapterSeven);
                adapterEight = new ChannelAdapter(getActivity(), channelsEight);
                recyclerEight.setAdapter(adapterEight);

                // The dialog appears after every load with non-empty text, even when parsing
                // failed, but only while the fragment is still attached to an activity.
                if (getActivity() != null) {
                    new ViewDialog().showDialog();
                }
            }else if (getActivity() != null) {
                // The empty-feed toast is likewise shown only while the fragment is attached.
                TastyToast.makeText(getActivity(), getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        }
    }
    /**
     * Holds no state of its own; it reads the fragment's title and url fields at the moment
     * showDialog runs, so it must follow the third parse block.
     */
    private class ViewDialog {
        private void showDialog() {
            // The builder uses the fragment's context, and the dialog view is inflated with no
            // parent because the builder supplies it as the dialog's content.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.karimnun, null);
            dialogText = view.findViewById(R.id.text_msg);
            // TextView turns a null title into empty text, so a first load without "msgs_home"
            // shows a blank message.
            dialogText.setText(title);

            Button ok = view.findViewById(R.id.ok);
            // A url of "*", or none at all, means the message has no link to open
            if (url == null || url.equals("*")) {
                ok.setVisibility(View.GONE);
            } else {
                ok.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the button is hidden; a GONE button takes no
            // clicks, so it only fires when url is neither null nor "*".
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // url is read at click time and parsed into a Uri, then handed to whatever app
                    // handles ACTION_VIEW for that link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });

            // The custom view provides the only text and button; no title or dialog buttons are
            // set, and the ok click starts the link without dismissing the dialog.
            builder.setView(view);
            builder.show();
        }
    }
}
