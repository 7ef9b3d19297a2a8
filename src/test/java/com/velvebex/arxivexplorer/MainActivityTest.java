/*
 * Robolectric tests that run MainActivity against an ArxivServer on a local port, whose URL is
 * stored as base_url before the activity starts. Loads run on real threads, so await idles the
 * main looper in 50 ms steps until a condition holds, failing after five seconds. The tests cover
 * listing and refresh, paging, the details screen with its star and offline setting, and
 * downloading, opening and deleting a PDF.
 */
package com.velvebex.arxivexplorer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import arxiv.ArxivServer;

import com.velvebex.arxiv.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private ArxivServer server;
  private MainActivity activity;

  // Launches the app against the arXiv stand-in.
  private void launch(String feed) throws Exception {
    // Port 0 lets the system pick a free port.
    server = new ArxivServer(Paths.get(feed), 0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
      .putString("base_url", server.getUrl()).commit();
    activity = Robolectric.setupActivity(MainActivity.class);
    await(() -> list().getChildCount() > 0);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static void await(BooleanSupplier done) {
    for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
      assertTrue(System.currentTimeMillis() < end);
      // Running posted tasks lets the loader threads' Handler posts and runOnUiThread calls reach
      // the views.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.papers_recycler_view);
  }

  private TextView view(int id) {
    return activity.findViewById(id);
  }

  private void open() throws Exception {
    // The first call launches; later ones go Back from the details page and wait for the list
    // again before opening the first row.
    if (activity == null) {
      launch("stubs/arxiv/feed.xml");
    } else {
      activity.onBackPressed();
      await(() -> list() != null && list().getChildCount() > 0);
    }
    list().getChildAt(0).performClick();
    await(() -> view(R.id.paper_title) != null);
  }

  // The README's start: prints what the list shows.
  @Test
  public void listsChosenCategoryAndRefreshes() throws Exception {
    launch("stubs/arxiv/feed.xml");
    String row = view(android.R.id.text1).getText() + " | " + view(android.R.id.text2).getText();
    System.out.println(row);
    assertEquals("Planning | Ada, Alan", row);
    // Mathematics > All
    shadowOf(activity).getOptionsMenu().performIdentifierAction(3, 0);
    await(() -> list().getChildCount() > 0 && view(android.R.id.text1).getText().equals("Random Walks"));
    // With the server down, the refresh gets an empty page and the empty view shows.
    server.stop();
    shadowOf(activity).clickMenuItem(R.id.menu_refresh);
    await(() -> view(R.id.empty_view).isShown());
  }

  @Test
  public void scrollingNearTheEndAppendsNextPage() throws Exception {
    // The first page holds 20, so scrolling to row 19, its last, lets the paginator ask for the
    // remaining 5.
    String entries = new String(new char[25]).replace("\0", "<entry><id>cs</id><title>A</title></entry>");
    launch(Files.write(Files.createTempFile("", ""), ("<feed>" + entries + "</feed>").getBytes()).toString());
    list().scrollToPosition(19);
    await(() -> list().getAdapter().getItemCount() == 25);
  }

  @Test
  public void detailsShowThePaperAndKeepItsStar() throws Exception {
    open();
    String shown = "";
    for (int id : new int[] {R.id.paper_title, R.id.paper_authors, R.id.paper_id, R.id.paper_published_date,
        R.id.paper_updated_date, R.id.paper_categories, R.id.paper_summary}) {
      shown += view(id).getText() + "|";
    }
    assertEquals("Planning|Ada, Alan|ID: 2401.00001v1|Submitted: 2024-01-01|Updated: 2024-01-03|"
      + "Categories: cs.AI, cs.LG|Plans cost $O(n^2)$.|", shown);
    view(R.id.paper_source).performClick();
    assertEquals("http://arxiv.org/abs/2401.00001v1", shadowOf(activity).getNextStartedActivity().getDataString());
    view(R.id.paper_star).performClick();
    shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.menu_offline_mode, 0);
    open();
    assertTrue(((CheckBox) view(R.id.paper_star)).isChecked());
    assertFalse(view(R.id.paper_summary).isShown());
    assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.paper_summary_latex))
      .getLastLoadDataWithBaseURL().data.contains("$O(n^2)$"));
  }

  @Test
  public void downloadFailsWithServerStoppedThenOpensPdfAndDeleteRemovesIt() throws Exception {
    open();
    File pdf = new File(activity.getFilesDir(), "papers/2401.00001v1");
    server.stop();
    view(R.id.paper_pdf).performClick();
    await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(pdf.exists() || view(R.id.paper_delete).isEnabled());
    server = new ArxivServer(Paths.get("stubs/arxiv/feed.xml"), Integer.parseInt(server.getUrl().split(":")[2]));
    view(R.id.paper_pdf).performClick();
    await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    // The served PDF carries the entry's title in its Info dictionary.
    assertTrue(new String(Files.readAllBytes(pdf.toPath())).contains("(Planning)"));
    // Enabling comes through a main-thread post from the download thread, so it is awaited.
    await(() -> view(R.id.paper_delete).isEnabled());
    view(R.id.paper_delete).performClick();
    assertFalse(pdf.exists() || view(R.id.paper_delete).isEnabled());
    assertEquals("PDF deleted", ShadowToast.getTextOfLatestToast());
  }
}
