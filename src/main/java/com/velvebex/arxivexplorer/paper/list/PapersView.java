/*
 * Operations a presenter drives on a papers screen: switching between list and empty states,
 * clearing and reloading items, opening details, scrolling, controlling paging and refresh, and
 * reporting the category.
 */
package com.velvebex.arxivexplorer.paper.list;

import com.velvebex.arxivexplorer.models.Paper;

public interface PapersView {
    public void reloadPapers();
    public void showEmptyState();
    public void clearPapers();
    public void showPapersList();
    public void showPaperDetails(Paper paper, String key);
    public void scrollToTop();
    public String getCategory();

    public void setPaginatorVisible(boolean visible);
    public void setPaginatorEnabled(boolean enabled);
    public void setPaginatorLoading(boolean value);
    public void setRefreshing(boolean refreshing);
}
