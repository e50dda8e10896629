/*
 * Turns a list of Channel objects into RecyclerView items, filling each item's image, name, rating
 * and counter views. The item layout is chosen once, at construction: the public constructor uses
 * row_channel, and the package-private one lets a subclass supply another layout with the same
 * view ids.
 */
package com.lanrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.model.Channel;
import com.moviefree2020.mixmovdev.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each channel's thumbnail, name, rating and counter in the given item layout.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Channel> channels;
    /**
     * Layout resource inflated for every item; it must contain views with the ids image, name,
     * rating and counter, which the holder looks up.
     */
    private final int layout;

    public ChannelAdapter(Context context, ArrayList<Channel> channels) {
        this(context, channels, R.layout.row_channel);
    }

    ChannelAdapter(Context context, ArrayList<Channel> channels, int layout) {
        this.context = context;
        this.channels = channels;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Channel channel = channels.get(position);
        holder.name.setText(channel.getChannelName());
        // Rating and counter are Strings, so setText shows them as received rather than treating
        // them as resource ids.
        holder.rating.setText(channel.getChannelRating());
        holder.counter.setText(channel.getChannelCounter());
        // Picasso fetches the thumbnail off the main thread and sets it into the ImageView when it
        // arrives.
        Picasso.with(context).load(channel.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, rating, counter;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            rating = view.findViewById(R.id.rating);
            counter = view.findViewById(R.id.counter);
        }
    }
}
