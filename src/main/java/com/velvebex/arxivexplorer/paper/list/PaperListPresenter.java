/*
 * Presenter contract: the PaperView methods plus loading the first papers, refreshing, paging
 * onward and stopping loads.
 */
package com.velvebex.arxivexplorer.paper.list;

import com.velvebex.arxivexplorer.paper.base.PaperView;

interface PaperListPresenter extends PaperView {
    public void loadInitialPapers();
    public void refreshPapers();
    public void loadNextPage();
    public void stopLoading();
}
