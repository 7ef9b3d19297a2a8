package ru.alexbykov.nopaginate.paginate;

import android.support.v7.widget.*;

// Stand-in for the NoPaginate library's paginator: asks for more near the end of the list.
public class Paginate extends RecyclerView.OnScrollListener {
  RecyclerView recyclerView;
  Runnable listener;
  int threshold;
  private boolean enabled = true, loading;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  // Would show the loading row; the stand-in draws none.
  public void setVisible(boolean visible) {
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public void unbind() {
    recyclerView.removeOnScrollListener(this);
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    int count = view.getAdapter().getItemCount();
    if (enabled && !loading && count > 0
        && ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() >= count - 1 - threshold) {
      listener.run();
    }
  }
}
