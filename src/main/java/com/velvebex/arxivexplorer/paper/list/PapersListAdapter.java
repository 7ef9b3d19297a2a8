/*
 * Shows the presenter's papers in a RecyclerView using Android's two-line list item, title above
 * authors, and hands a clicked paper to the presenter. setUp takes the presenter's own list, not a
 * copy, so later additions show once the adapter is notified; clear swaps in an empty list.
 */
package com.velvebex.arxivexplorer.paper.list;

import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.velvebex.arxivexplorer.models.Paper;

import java.util.*;

public class PapersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final PapersPresenter presenter;
  private List<Paper> papers = Collections.emptyList();

  public PapersListAdapter(PapersPresenter presenter) {
    this.presenter = presenter;
  }

  public void setUp() {
    papers = presenter.getPapers();
    notifyDataSetChanged();
  }

  public void clear() {
    papers = Collections.emptyList();
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // ViewHolder is abstract, hence the empty anonymous subclass; rows are looked up again on each
    // bind.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
      .inflate(android.R.layout.simple_list_item_2, parent, false)) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Paper paper = papers.get(position);
    ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(paper.getTitle());
    ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(paper.getAuthors());
    holder.itemView.setOnClickListener(view -> presenter.onPaperClicked(paper));
  }

  @Override
  public int getItemCount() {
    return papers.size();
  }
}
