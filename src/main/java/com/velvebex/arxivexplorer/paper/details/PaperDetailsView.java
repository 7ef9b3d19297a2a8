/*
 * Adds the delete, deletion-notice and URL-opening actions that the details presenter needs.
 */
package com.velvebex.arxivexplorer.paper.details;

import com.velvebex.arxivexplorer.paper.base.PaperView;

interface PaperDetailsView extends PaperView {
    void enableDelete();
    void disableDelete();
    void showDeletedMessage();
    void openUrl(String url);
}
