package com.lanrolin.adapter;

import android.content.Context;

import com.lanrolin.model.Channel;
import com.moviefree2020.mixmovdev.R;

import java.util.ArrayList;

/**
 * The channels of the first row, in a larger item.
 */
public class FeaturedAdapter extends ChannelAdapter {

    public FeaturedAdapter(Context context, ArrayList<Channel> channels) {
        super(context, channels, R.layout.row_featured);
    }
}
