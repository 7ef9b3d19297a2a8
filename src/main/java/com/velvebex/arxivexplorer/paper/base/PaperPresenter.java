/*
 * Keeps per-paper state for the details screen: favourites are flags in SettingsPreferences, and a
 * downloaded PDF is a file named by the paper id under papers/ in the settings' directory.
 * downloadPaper shows a stored file at once, or fetches /pdf/<id> from the base URL on a new
 * thread and calls the PaperView from that thread.
 */
package com.velvebex.arxivexplorer.paper.base;

import com.velvebex.arxivexplorer.models.Paper;
import com.velvebex.arxivexplorer.settings.SettingsPreferences;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;

public class PaperPresenter {
  private final SettingsPreferences settings;

  public PaperPresenter(SettingsPreferences settings) {
    this.settings = settings;
  }

  public SettingsPreferences getSettings() {
    return settings;
  }

  public boolean isFavorite(String id) {
    return settings.isFavorite(id);
  }

  public void toggleFavorite(Paper paper) {
    settings.setFavorite(paper.getId(), !isFavorite(paper.getId()));
  }

  public boolean isDownloaded(String id) {
    return paperFile(id).exists();
  }

  private File paperFile(String id) {
    return new File(settings.getPapersDirectory(), "papers/" + id);
  }

  public void downloadPaper(Paper paper, PaperView view) {
    File file = paperFile(paper.getId());
    if (file.exists()) {
      view.showPdf(file);
      return;
    }
    new Thread(() -> {
      try (InputStream in = new URL(settings.getBaseUrl() + "/pdf/" + paper.getId()).openStream()) {
        file.getParentFile().mkdirs();
        Files.copy(in, file.toPath());
        view.showPdfDownloaded();
        view.showPdf(file);
      } catch (IOException e) {
        // Removes any partial file so that isDownloaded stays false after a failure.
        file.delete();
        view.showError();
      }
    }).start();
  }
}
