/*
 * Single-method callback that receives a URL when a link is clicked.
 */
package com.velvebex.arxivexplorer.paper.list;

interface PaperLinkListener {
    public void onLinkClick(String url);
}
