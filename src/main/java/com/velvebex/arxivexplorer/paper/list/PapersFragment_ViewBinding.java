/*
 * Fills PapersFragment's two view fields from an inflated layout and clears them again. The
 * constructor looks up each required view by id and type, and unbind() nulls both fields and drops
 * the target.
 */
package com.velvebex.arxivexplorer.paper.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvebex.arxiv.R;

public class PapersFragment_ViewBinding implements Unbinder {
  private PapersFragment target;

  public PapersFragment_ViewBinding(PapersFragment target, View source) {
    this.target = target;

    target.papersRecyclerView = Utils.findRequiredViewAsType(source, R.id.papers_recycler_view, "field 'papersRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    target.papersRecyclerView = null;
    target.emptyView = null;
    target = null;
  }
}
