/*
 * The rendering side that a paper presenter drives: the presenter decides what to show and calls
 * these methods, and the implementation only displays the result. The plain and LaTeX views are
 * toggled as show/hide pairs.
 */
package com.velvebex.arxivexplorer.paper.base;

import java.io.File;

public interface PaperView {
    void showPdf(File path);
    void showTitle(String title);
    void showSummary(String summary);
    void showSubmitted(String submittedMessage);
    void showUpdated(String updated);
    void showStarred();
    void showPlainSummary(String summary);
    void showUnstarred();
    void showLatexSummary(String summary);
    void showDates();
    void showLatexTitle(String title);
    void showLatexView();
    void showAuthors(String authors);
    void hidePlainView();
    void showId(String id);
    void showPlainView();
    void hideLatexView();
    void hideDownloadOption();
    void showPdfDownloaded();
    void showPdfNotDownloaded();
    void showError();
    void hideError();
    void showCategories();
    /**
     * The details presenter appends "papers" and then the paper id to this directory to locate a
     * PDF.
     */
    File getPapersDirectory();

    void showPaperInfo();
}
