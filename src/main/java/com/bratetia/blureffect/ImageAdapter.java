/*
 * Binds each path in the array to one grid cell. onCreateViewHolder inflates image_item, whose
 * root must itself be an ImageView because the holder casts it. onBindViewHolder has Glide load
 * the path into that view and sets a click listener that reports the cell's position to the
 * callback. The array is held as given, and its length is the item count.
 */
package com.bratetia.blureffect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Shows the image at each path in a grid cell; a tap hands the cell's position to the callback.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    private Context context;
    private String[] paths;
    private ListAdapterCallback callback;

    public interface ListAdapterCallback {
        void onItemClicked(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }

    public ImageAdapter(Context context, String[] paths, ListAdapterCallback callback) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Glide.with(context)
                .load(paths[position])
                .into(holder.image);

        // The position is read at click time through getAdapterPosition rather than taken from the
        // bind, so a cell that has moved reports where it now stands.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }
}
