/*
 * Abstract fragment that lists papers in a RecyclerView, switches to an empty-state text on
 * request, and offers pull-to-refresh, a refresh menu item and, when usesPagination() is true,
 * infinite-scroll paging. Subclasses supply the presenter through createPresenter(). onCreate(...)
 * builds and initializes it, and onCreateView(...) later hands that same presenter to the adapter,
 * the swipe listener and the paginator. The presenter then drives the screen through the
 * PapersView methods, most of which post their work to the UI thread after checking that the
 * activity, and for some the views or adapter, exist. Swipes and the refresh menu item report back
 * to the presenter.
 */
package com.velvebex.arxivexplorer.paper.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvebex.arxiv.R;
import com.velvebex.arxivexplorer.base.BaseFragment;
import com.velvebex.arxivexplorer.models.Paper;
import com.velvebex.arxivexplorer.paper.details.PaperDetailsFragment;

abstract public class PapersFragment extends BaseFragment implements PapersView {
    /**
     * Assigned by ButterKnife.bind(...) in onCreateView(...) and nulled by the binding's unbind(),
     * which is why the view callbacks check them for null.
     */
    @BindView(R.id.papers_recycler_view) RecyclerView papersRecyclerView;
    @BindView(R.id.empty_view) TextView emptyView;

    private PapersListAdapter adapter;
    private PapersPresenter presenter;
    /**
     * Stays null when usesPagination() returns false; otherwise it is built in onCreateView(...)
     * and unbound in onDestroy().
     */
    private ru.alexbykov.nopaginate.paginate.Paginate paginator;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read once per onCreateView(...) to decide whether a paginator is built for this list.
     */
    protected abstract boolean usesPagination();

    /**
     * Can be called off the main thread. It posts to the UI thread and does nothing if the views
     * are not bound or getActivity() is null.
     */
    @Override
    public void showEmptyState() {
        if (this.papersRecyclerView != null && this.emptyView != null && getActivity() != null) {
            this.getActivity().runOnUiThread(
                this::displayEmptyView
            );
        }
    }

    /**
     * Posts adapter.setUp() to the UI thread so the adapter rebuilds its items; the call is
     * dropped while the adapter has not been created.
     */
    @Override
    public void reloadPapers() {
        if (adapter != null && getActivity() != null) {
            this.getActivity().runOnUiThread(
                this.adapter::setUp
            );
        }
    }

    @Override
    public void clearPapers() {
        // Skipped while the adapter is null, which is the case until onCreateView(...) has built it.
        if (adapter != null && getActivity() != null) {
            this.getActivity().runOnUiThread(
                this::clearAdapter
            );
        }
    }

    @Override
    public void showPapersList() {
        if (this.papersRecyclerView != null && this.emptyView != null && getActivity() != null) {
            this.getActivity().runOnUiThread(
                this::displayPapersList
            );
        }
    }

    @Override
    public void scrollToTop() {
        // Needs onCreateView(...) to have run, since it casts the LinearLayoutManager installed there.
        ((LinearLayoutManager) this.papersRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Unlike most of the view callbacks here, this runs on the calling thread. It hands key to
     * replaceFragment(...) along with a new details fragment for the content container.
     */
    @Override
    public void showPaperDetails(Paper paper, String key) {
        Fragment paperDetailsFragment = PaperDetailsFragment.newInstance(paper);
        this.replaceFragment(R.id.content, paperDetailsFragment, key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before onCreateView(...) builds the adapter and paginator, which both take
        // it.
        this.presenter = this.createPresenter();

        // Callbacks the presenter makes during initialize() find no adapter, views or paginator
        // yet, so the guarded ones do nothing.
        this.presenter.initialize();

        // Required for the framework to call onCreateOptionsMenu(...) and route the refresh item
        // to onOptionsItemSelected(...).
        this.setHasOptionsMenu(true);
    }

    /**
     * Only the activity is checked here; the paginator null check runs inside the posted runnable,
     * so on a list without pagination the call ends as a no-op.
     */
    @Override
    public void setPaginatorVisible(boolean visible) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(
            () -> this.updatePaginatorVisible(visible)
        );
    }

    private void updatePaginatorVisible(boolean value) {
        if (paginator == null) {
            return;
        }

        paginator.setVisible(value);
    }

    @Override
    public void setPaginatorEnabled(boolean enabled) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(
            () -> this.updatePaginatorEnabled(enabled)
        );
    }

    /**
     * Dereferences paginator without a guard, so it depends on usesPagination() being true and
     * onCreateView(...) having run; updatePaginatorLoading has the same requirement.
     */
    private void updatePaginatorEnabled(boolean value) {
        paginator.setEnabled(value);
    }

    @Override
    public void setPaginatorLoading(boolean value) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(
            () -> this.updatePaginatorLoading(value)
        );
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // swipeRefreshLayout is assigned only in onCreateView(...), so earlier calls are dropped.
        if (swipeRefreshLayout != null && getActivity() != null) {
            getActivity().runOnUiThread(
                () -> this.updateRefreshing(refreshing)
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_papers, container, false);
        ButterKnife.bind(this, rootView);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        // The adapter is filled by setUp() before it is attached to the RecyclerView.
        this.adapter = new PapersListAdapter(this.presenter);

        this.adapter.setUp();

        this.papersRecyclerView.setHasFixedSize(false);
        // scrollToTop() casts the layout manager to LinearLayoutManager, so installing another
        // manager type here would break that cast.
        this.papersRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.papersRecyclerView.setAdapter(this.adapter);

        papersRecyclerView.setItemAnimator(new DefaultItemAnimator());

        this.swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        // A pull-down gesture is forwarded to the presenter through requestPapers().
        this.swipeRefreshLayout.setOnRefreshListener(
            () -> this.requestPapers()
        );

        // Without pagination no paginator is created; its null field is what the guards in
        // updatePaginatorVisible and onDestroy() check.
        if (usesPagination()) {
            // The presenter also acts as the paginator's listener, so load-more requests from
            // scrolling go to it directly; 9 is the threshold handed to the builder.
            this.paginator = new ru.alexbykov.nopaginate.paginate.PaginateBuilder()
                .with(this.papersRecyclerView)
                .setListener(this.presenter)
                .setThreshold(9)
                .build();
        }

        return rootView;
    }

    /**
     * displayPapersList and displayEmptyView set opposite visibilities, so exactly one of the list
     * and the empty text is shown.
     */
    private void displayPapersList() {
        this.papersRecyclerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    private void clearAdapter() {
        this.adapter.clear();
    }

    private void displayEmptyView() {
        this.papersRecyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void requestPapers() {
        this.presenter.onSwipeRefresh();
    }

    private void updateRefreshing(boolean refreshing) {
        this.swipeRefreshLayout.setRefreshing(refreshing);
    }

    private void updatePaginatorLoading(boolean value) {
        this.paginator.setLoading(value);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_paper_list, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; any other id falls through to super.
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                presenter.onRefreshMenuSelected();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    abstract public PapersPresenter createPresenter();

    @Override
    public void onDestroy() {
        // Detaches the paginator before the fragment is torn down; lists without pagination skip
        // this.
        if (paginator != null) {
            paginator.unbind();
        }

        super.onDestroy();
    }
}
