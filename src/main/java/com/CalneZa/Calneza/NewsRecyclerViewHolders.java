/*
 * Caches the five child views of one news card, found once when the holder is built, so binding
 * only sets their content. The holder also registers itself as the click listener of the whole
 * card.
 */
package com.CalneZa.Calneza;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsRecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView SubjectNews;
    public TextView PsgNews;
    public ImageView PhotoNews;
    public TextView DateText;
    public TextView CodeText;

    public NewsRecyclerViewHolders(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // Each lookup returns null if the inflated layout lacks that id, and each cast assumes the
        // view is a TextView or ImageView.
        SubjectNews = (TextView)itemView.findViewById(R.id.SubjectNews);
        PsgNews = (TextView)itemView.findViewById(R.id.PsgNews);
        PhotoNews = (ImageView)itemView.findViewById(R.id.country_photo);
        DateText = (TextView)itemView.findViewById(R.id.DateTextBox);
        CodeText = (TextView)itemView.findViewById(R.id.CodeTextBox);
    }

    @Override
    public void onClick(View view) {}
}
