/*
 * Loads the chosen category's papers from the arXiv query API twenty at a time and drives a
 * PapersView. initialize, swipe refresh and the refresh menu load from 0; run, called by the
 * paginator, asks for the entries after those already held. The feed is parsed on a new thread and
 * the result is posted to the main thread, where show replaces or extends the list.
 */
package com.velvebex.arxivexplorer.paper.list;

import android.os.*;

import com.velvebex.arxivexplorer.models.Paper;
import com.velvebex.arxivexplorer.settings.SettingsPreferences;

import org.w3c.dom.*;

import java.util.*;

import javax.xml.parsers.DocumentBuilderFactory;

public class PapersPresenter implements Runnable {
  static final int PAGE_SIZE = 20;

  private final PapersView view;
  private final SettingsPreferences settings;
  private final List<Paper> papers = new ArrayList<>();
  private boolean loading;

  public PapersPresenter(PapersView view, SettingsPreferences settings) {
    this.view = view;
    this.settings = settings;
  }

  public void initialize() {
    load(0);
  }

  public void onSwipeRefresh() {
    load(0);
  }

  public void onRefreshMenuSelected() {
    view.scrollToTop();
    load(0);
  }

  // The paginator runs this for the next page.
  @Override
  public void run() {
    load(papers.size());
  }

  public void onPaperClicked(Paper paper) {
    view.showPaperDetails(paper, paper.getId());
  }

  List<Paper> getPapers() {
    return papers;
  }

  // One load at a time. Only the fetch leaves the main thread, so the view hears once built.
  private void load(int start) {
    // A request made during a load is dropped, not queued.
    if (loading) {
      return;
    }
    loading = true;
    // For cat:cs and start 20, the query ends search_query=cat:cs&start=20&max_results=20.
    String url = settings.getBaseUrl() + "/api/query?search_query=" + view.getCategory()
      + "&start=" + start + "&max_results=" + PAGE_SIZE;
    new Thread(() -> {
      List<Paper> page = new ArrayList<>();
      try {
        NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(url).getElementsByTagName("entry");
        for (int i = 0; i < entries.getLength(); i++) {
          page.add(new Paper((Element) entries.item(i)));
        }
      } catch (Exception e) {
        // A page that fails to load holds no papers.
      }
      new Handler(Looper.getMainLooper()).post(() -> show(start, page));
    }).start();
  }

  private void show(int start, List<Paper> page) {
    if (start == 0) {
      papers.clear();
      view.clearPapers();
    }
    papers.addAll(page);
    // Only a full page of 20 keeps paging on; a page of 5, or a failed one, turns it off.
    view.setPaginatorEnabled(page.size() == PAGE_SIZE);
    if (papers.isEmpty()) {
      view.showEmptyState();
    } else {
      view.showPapersList();
      view.reloadPapers();
    }
    view.setRefreshing(false);
    // Cleared on the main thread, where load also checks it.
    loading = false;
  }
}
