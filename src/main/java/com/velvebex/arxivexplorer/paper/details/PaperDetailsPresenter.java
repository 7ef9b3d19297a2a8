/*
 * Drives the details screen for one paper, combining the inherited favorite, download and settings
 * helpers with the details view. populateView fills the text fields and then picks the LaTeX or
 * plain abstract rendering from the offline-mode setting. Each click handler changes state first
 * and then refreshes the matching part of the view.
 */
package com.velvebex.arxivexplorer.paper.details;

import com.velvebex.arxivexplorer.util.ArxivUtils;
import com.velvebex.arxivexplorer.models.Paper;
import com.velvebex.arxivexplorer.paper.base.PaperPresenter;
import com.velvebex.arxivexplorer.settings.SettingsPreferences;

import java.io.File;

public class PaperDetailsPresenter extends PaperPresenter {
    private final PaperDetailsView view;
    private final Paper paper;

    PaperDetailsPresenter(PaperDetailsView view, SettingsPreferences settings, Paper paper) {
        super(settings);
        this.view = view;
        this.paper = paper;
    }

    void populateView() {
        view.showTitle(paper.getTitle());
        view.showSummary(paper.getSummary());
        view.showId("ID: " + paper.getId());
        view.showUpdated("Updated: " + ArxivUtils.formatDate(paper.getUpdatedDate()));
        view.showSubmitted("Submitted: " + ArxivUtils.formatDate(paper.getSubmittedDate()));
        view.showAuthors(paper.getAuthors());
        view.showCategories();
        view.showDates();
        view.showPaperInfo();
        // When offline mode is on, the LaTeX view is shown and the plain view is hidden. Each
        // branch shows one view and hides the other, so only one rendering of the abstract is
        // visible.
        if (getSettings().isOfflineMode()) {
            view.showLatexView();
            view.hidePlainView();
            view.showLatexSummary(paper.getAbstractText());
            view.showLatexTitle(paper.getTitle());
        } else {
            view.showPlainView();
            view.hideLatexView();
            view.showPlainSummary(paper.getAbstractText());
        }
    }

    void updateFavoriteState() {
        if(isFavorite(paper.getId())) {
            view.showStarred();
        } else {
            view.showUnstarred();
        }
    }

    void updateDownloadState() {
        if(isDownloaded(paper.getId())) {
            view.showPdfDownloaded();
        } else {
            view.showPdfNotDownloaded();
        }
    }

    public void onFavoriteClicked() {
        // The favorite is toggled first and the stored state is read again afterwards, so the star
        // reflects the result.
        toggleFavorite(paper);
        updateFavoriteState();
    }

    public void refreshView() {
        if(isDownloaded(paper.getId())) {
            view.enableDelete();
        } else {
            view.disableDelete();
        }
    }


    public void onDeleteClicked() {
        // The PDF path is base/papers/<id>; for id 1234.5678 this gives base/papers/1234.5678.
        File papersDirectory = new File(view.getPapersDirectory(), "papers");
        ArxivUtils.deleteFile(new File(papersDirectory, paper.getId()));
        view.showDeletedMessage();
    }

    public void onPdfClicked() {
        // The download state is checked only after downloadPaper returns.
        downloadPaper(paper, view);
        updateDownloadState();
    }

    public void onSourceClicked() {
        view.openUrl(paper.getUrl());
    }
}
