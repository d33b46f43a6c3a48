/*
 * Feeds a RecyclerView from a list of news items. Each row is inflated from the card layout,
 * wrapped in NewsRecyclerViewHolders, and filled with the item's subject, date, code, text and
 * photo. The list is kept by reference, so its size at each getItemCount call sets the row count.
 * Photos load asynchronously through Picasso into the holder's image view.
 */
package com.CalneZa.Calneza;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<NewsRecyclerViewHolders>{

    private List<NewsItemObject> itemList;
    private Context context;

    public NewsRecyclerViewAdapter(Context context, List<NewsItemObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public NewsRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list, null);
        return new NewsRecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(NewsRecyclerViewHolders holder, int position) {
        holder.SubjectNews.setText(itemList.get(position).getSubject());
        holder.DateText.setText(itemList.get(position).getDateSh());
        holder.CodeText.setText(itemList.get(position).getCode());
        holder.PsgNews.setText(itemList.get(position).getPSG());


        // The placeholder Picasso shows while loading depends on the URL: one containing "news"
        // shows the progress animation, and any other shows the nopic6 drawable. A null photo
        // string throws here.
        if(itemList.get(position).getPhoto().contains("news")){
            Picasso.get()
                    .load(itemList.get(position).getPhoto())
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.PhotoNews);
        }else{
            Picasso.get()
                    .load(itemList.get(position).getPhoto())
                    .placeholder(R.drawable.nopic6)
                    .into(holder.PhotoNews);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
