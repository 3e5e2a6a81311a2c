/*
 * Supplies list rows for video search results, binding the title, description and high thumbnail
 * from each Item's snippet. It reads the caller's list directly, so the owner adds items and then
 * calls notifyDataSetChanged. Rows are recycled through a ViewHolder stored in the view tag. A tap
 * on a row opens ActivityPlay with that row's video id.
 */
package com.example.player;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.player.models.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied, so getCount and getView read its current contents.
     */
    private List<Item> itemList;


    public VideoAdapter(Context context, List<Item> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the Item; a caller that needs the data must
        // index itemList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // kept in their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_search_1, null);
            // Locate the views in the row layout
            holder = new ViewHolder();
            holder.llMain = view.findViewById(R.id.list_search_ll_main);
            holder.imgThumb = view.findViewById(R.id.list_search_iv_search_category_icon);
            holder.tvTitle = view.findViewById(R.id.list_search_tv_search_category);
            holder.tvDesc = view.findViewById(R.id.list_search_tv_search_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTitle.setText(itemList.get(position).getSnippet().getTitle());
        holder.tvDesc.setText(itemList.get(position).getSnippet().getDescription());
        // Picasso loads the image asynchronously into the holder's ImageView. On a recycled row,
        // the new request for the current position replaces the earlier one for that view.
        Picasso.get()
                .load(itemList.get(position).getSnippet().getThumbnails().getHigh().getUrl())
                .into(holder.imgThumb);
        // A fresh listener is set on every bind, so a recycled row opens the video for its current
        // position, captured through the final parameter.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs an Activity context, which MainActivity passes; starting from a
                // non-activity context would need FLAG_ACTIVITY_NEW_TASK.
                Intent i = new Intent(context, ActivityPlay.class);
                i.putExtra("video_id", itemList.get(position).getId().getVideoId());
                context.startActivity(i);
            }
        });
        return view;
    }

    class ViewHolder {
        LinearLayout llMain;
        ImageView imgThumb;
        TextView tvTitle, tvDesc;
    }
}
