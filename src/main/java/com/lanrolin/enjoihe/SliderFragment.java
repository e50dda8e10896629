/*
 * Displays a list of Slide objects as swipeable ViewPager pages, each showing the slide's title
 * and image and opening its link when tapped. The slides travel through the fragment's arguments
 * bundle: newInstance writes them and onCreateView reads them back, so newInstance is how the
 * fragment must be created. The pager adapter builds each page on demand and removes it when the
 * pager drops it.
 */
package com.lanrolin.enjoihe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrolin.model.Slide;
import com.moviefree2020.mixmovdev.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages through the slides, each with its image and title; a tap opens the slide's link.
 */
public class SliderFragment extends Fragment {
    private static final String SLIDES = "slides";

    public static SliderFragment newInstance(ArrayList<Slide> slides) {
        Bundle args = new Bundle();
        // Kept as Serializable in the arguments so the list is still there when the system
        // recreates the fragment; this requires Slide to be Serializable.
        args.putSerializable(SLIDES, slides);
        SliderFragment fragment = new SliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<Slide> slides = (ArrayList<Slide>) getArguments().getSerializable(SLIDES);
        // The root of the slider layout must be a ViewPager; it is returned as the fragment's
        // whole view.
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.slider, container, false);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                final Slide slide = slides.get(position);
                View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slide, parent, false);
                ((TextView) page.findViewById(R.id.name)).setText(slide.getName());
                Picasso.with(parent.getContext()).load(slide.getImage()).into((ImageView) page.findViewById(R.id.image));
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getLink())));
                    }
                });
                // PagerAdapter leaves adding the page to the container to instantiateItem;
                // destroyItem undoes that step.
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        return pager;
    }
}
