package ru.alexbykov.nopaginate.paginate;

import android.support.v7.widget.RecyclerView;

// Stand-in for the NoPaginate library's builder, under the shrunk names that PapersFragment calls.
public class b {
  private final a_2 paginator = new a_2();

  public b a(RecyclerView recyclerView) {
    paginator.recyclerView = recyclerView;
    return this;
  }

  public b a(Runnable listener) {
    paginator.listener = listener;
    return this;
  }

  public b a(int threshold) {
    paginator.threshold = threshold;
    return this;
  }

  public a_2 a() {
    paginator.recyclerView.addOnScrollListener(paginator);
    return paginator;
  }
}
