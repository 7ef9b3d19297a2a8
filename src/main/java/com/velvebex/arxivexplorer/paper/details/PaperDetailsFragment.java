/*
 * Shows one paper's details as the view of a PaperDetailsPresenter built in onCreate from the
 * Paper in the fragment's arguments. onCreateView finds the widgets, sends star, PDF, delete and
 * source clicks to the presenter, then has it fill the fields and set the star and download
 * states. Callbacks that can come from the download thread go through onUiThread, which drops them
 * once the fragment has no activity; the others touch widgets directly and need the main thread.
 */
package com.velvebex.arxivexplorer.paper.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.*;
import android.widget.*;

import butterknife.ButterKnife;

import com.velvebex.arxiv.R;
import com.velvebex.arxivexplorer.base.BaseFragment;
import com.velvebex.arxivexplorer.models.Paper;
import com.velvebex.arxivexplorer.settings.SettingsPreferences;

import java.io.File;

import katex.hourglass.in.mathlib.MathView;

public class PaperDetailsFragment extends BaseFragment implements PaperDetailsView {
  TextView paperTitle, paperSummary, paperAuthors, paperUpdated, paperPublished, paperCategories, paperID;
  MathView paperSummaryLatex;

  private Paper paper;
  private PaperDetailsPresenter presenter;
  private CheckBox star;
  private Button pdf, delete;

  /**
   * The paper rides in the arguments Bundle, which the system keeps when it recreates the
   * fragment, so create instances only here.
   */
  public static PaperDetailsFragment newInstance(Paper paper) {
    Bundle arguments = new Bundle();
    arguments.putSerializable("paper", paper);
    PaperDetailsFragment fragment = new PaperDetailsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    paper = (Paper) getArguments().getSerializable("paper");
    presenter = new PaperDetailsPresenter(this, new SettingsPreferences(getActivity()), paper);
    // Without this, BaseFragment's offline-mode item would never be added to this screen's menu.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_paper_details, container, false);
    ButterKnife.bind(this, rootView);
    star = rootView.findViewById(R.id.paper_star);
    pdf = rootView.findViewById(R.id.paper_pdf);
    delete = rootView.findViewById(R.id.paper_delete);
    star.setOnClickListener(view -> presenter.onFavoriteClicked());
    pdf.setOnClickListener(view -> presenter.onPdfClicked());
    delete.setOnClickListener(view -> {
      presenter.onDeleteClicked();
      // Re-reads the file state right away so the button label and delete enablement follow the
      // removal.
      presenter.updateDownloadState();
    });
    rootView.findViewById(R.id.paper_source).setOnClickListener(view -> presenter.onSourceClicked());
    // Called only once every widget above is found, since the presenter's callbacks use them.
    presenter.populateView();
    presenter.updateFavoriteState();
    presenter.updateDownloadState();
    return rootView;
  }

  private void onUiThread(Runnable action) {
    // Null once the fragment is detached, for example when a download ends after the user went
    // back; the action is then dropped.
    if (getActivity() != null) {
      getActivity().runOnUiThread(action);
    }
  }

  private void toast(String message) {
    onUiThread(() -> Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show());
  }

  // Delete is offered while the PDF is stored.
  private void showDownloaded(boolean downloaded) {
    onUiThread(() -> {
      pdf.setText(downloaded ? "Open PDF" : "Download PDF");
      // After the relabel, the presenter is asked to refresh the rest of the screen.
      presenter.refreshView();
    });
  }

  @Override
  public void showPdf(File path) {
    // The PDF app gets a content URI from the FileProvider with this authority, plus a read grant;
    // the file must lie where that provider shares, or getUriForFile throws
    // IllegalArgumentException.
    onUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW)
      .setDataAndType(FileProvider.getUriForFile(getActivity(), "com.velvebex.arxiv.files", path), "application/pdf")
      .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)));
  }

  @Override
  public void openUrl(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  @Override
  public void showTitle(String title) {
    paperTitle.setText(title);
  }

  @Override
  public void showLatexTitle(String title) {
    // Titles get no LaTeX rendering and show as plain text.
    showTitle(title);
  }

  @Override
  public void showSummary(String summary) {
    paperSummary.setText(summary);
  }

  @Override
  public void showPlainSummary(String summary) {
    showSummary(summary);
  }

  @Override
  public void showLatexSummary(String summary) {
    paperSummaryLatex.setDisplayText(summary);
  }

  @Override
  public void showSubmitted(String submittedMessage) {
    paperPublished.setText(submittedMessage);
  }

  @Override
  public void showUpdated(String updated) {
    paperUpdated.setText(updated);
  }

  @Override
  public void showAuthors(String authors) {
    paperAuthors.setText(authors);
  }

  @Override
  public void showId(String id) {
    paperID.setText(id);
  }

  @Override
  public void showCategories() {
    paperCategories.setText("Categories: " + paper.getCategories());
  }

  // Shown from the start; errors are toasts.
  @Override
  public void showDates() {
  }

  @Override
  public void showPaperInfo() {
  }

  @Override
  public void hideDownloadOption() {
  }

  @Override
  public void hideError() {
  }

  @Override
  public void showPlainView() {
    paperSummary.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePlainView() {
    paperSummary.setVisibility(View.GONE);
  }

  @Override
  public void showLatexView() {
    paperSummaryLatex.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLatexView() {
    paperSummaryLatex.setVisibility(View.GONE);
  }

  @Override
  public void showStarred() {
    // setChecked does not fire the click listener, so showing the state never toggles the
    // favourite again.
    star.setChecked(true);
  }

  @Override
  public void showUnstarred() {
    star.setChecked(false);
  }

  @Override
  public void showPdfDownloaded() {
    // May come from the download thread; showDownloaded moves the work to the main thread.
    showDownloaded(true);
  }

  @Override
  public void showPdfNotDownloaded() {
    showDownloaded(false);
  }

  @Override
  public void enableDelete() {
    delete.setEnabled(true);
  }

  @Override
  public void disableDelete() {
    delete.setEnabled(false);
  }

  @Override
  public void showDeletedMessage() {
    toast("PDF deleted");
  }

  @Override
  public void showError() {
    // Also reached from the download thread; the toast is posted to the main thread.
    toast("Download failed");
  }

  @Override
  public File getPapersDirectory() {
    // The app's internal files directory, reached through the presenter's settings.
    return presenter.getSettings().getPapersDirectory();
  }
}
