/*
 * Shows a scrolling list of promoted apps, each row with a logo, a name, a description and a
 * button that opens the app's link. The four lists given to the constructor are read in parallel
 * by position, so entry i of each list describes the same app. RecyclerView calls
 * onCreateViewHolder to inflate a row, onBindViewHolder to fill it for a position, and
 * getItemCount to know how many rows exist.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldeza.deleted.data.alldatarecovery.v4phone.R;

import java.util.ArrayList;

public class HotAppsAdapter extends RecyclerView.Adapter<HotAppsAdapter.MyViewHolder>  {

    ArrayList<String> appsImage, appsName, appDescr, appsLink;
    private CountDownTimer timer;
    Context context;
    /**
     * The lists are stored by reference, so changes made to them elsewhere show up the next time a
     * row is bound.
     */
    public HotAppsAdapter(Context context, ArrayList<String> appsImage, ArrayList<String> appsName, ArrayList<String> appDescr, ArrayList<String> appsLink) {
        this.context=context;
        this.appsImage=appsImage;
        this.appsName=appsName;
        this.appDescr=appDescr;
        this.appsLink=appsLink;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_apps_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image string is loaded as a bitmap straight into the row's logo view, replacing
        // whatever the recycled row showed before.
        Glide.with(context)
                .asBitmap()
                .load(appsImage.get(position))
                .into(holder.imageView);

        holder.textView.setText(appsName.get(position));
        holder.desc.setText(appDescr.get(position));

        // A new listener is set on every bind and replaces the one from the row's earlier use, so
        // the button opens the link of the position last bound to this row.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(appsLink.get(position))));
                } catch (ActivityNotFoundException e) {
                    // When no installed app handles ACTION_VIEW for the link, startActivity
                    // throws, and a toast is shown in its place.
                    Toast.makeText(context, "No app can open this link.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // The count comes from appsImage alone, so the other three lists need at least as many
        // entries or get(position) fails while binding.
        return appsImage.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;
        ImageView imageView;
        RatingBar ratingBar;
        TextView desc;
        Button button;

        /**
         * Looks up the row's views once, so binding does not search the layout again for each
         * position.
         */
        private MyViewHolder(View itemView)
        {
            super(itemView);
            imageView=itemView.findViewById(R.id.appLogo);
            textView=itemView.findViewById(R.id.appName);
            desc=itemView.findViewById(R.id.appDescr);
            button=itemView.findViewById(R.id.appInstall);

        }
    }


}
