/*
 * Chained setters fill one Paginate, and build attaches it as the list's scroll listener.
 */
package ru.alexbykov.nopaginate.paginate;

import android.support.v7.widget.RecyclerView;

// Stand-in for the NoPaginate library's builder.
public class PaginateBuilder {
  private final Paginate paginator = new Paginate();

  public PaginateBuilder with(RecyclerView recyclerView) {
    paginator.recyclerView = recyclerView;
    return this;
  }

  public PaginateBuilder setListener(Runnable listener) {
    paginator.listener = listener;
    return this;
  }

  public PaginateBuilder setThreshold(int threshold) {
    paginator.threshold = threshold;
    return this;
  }

  public Paginate build() {
    paginator.recyclerView.addOnScrollListener(paginator);
    return paginator;
  }
}
