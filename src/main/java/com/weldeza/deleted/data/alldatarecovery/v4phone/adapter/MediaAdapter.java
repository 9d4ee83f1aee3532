/*
 * Binds a list of files to grid rows, one row per file: each row's image view gets a Glide load of
 * the file and its text view the file name. getItemCount is the list size, and zero lets the
 * screen show its empty state.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

import java.io.File;
import java.util.List;

/**
 * Shows each restored file's thumbnail and name; files Glide can't decode, such as audio, keep the
 * placeholder.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference as given, not copied; the caller's later changes show only after the
     * adapter is notified.
     */
    List<File> list;

    public MediaAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        File file = list.get(position);
        // Glide loads off the main thread and shows the launcher icon until the image is ready;
        // loading into the same view cancels its earlier request, so recycled rows show no stale
        // thumbnail.
        Glide.with(context)
                .load(file)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imageView);
        holder.textView.setText(file.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivThumb);
            textView = itemView.findViewById(R.id.tvName);
        }
    }
}
