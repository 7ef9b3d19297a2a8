/*
 * Wraps the app's default SharedPreferences and its internal files directory, both taken from the
 * Context given. Setters use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.velvebex.arxivexplorer.settings;

import android.content.*;
import android.preference.PreferenceManager;

import java.io.File;

public class SettingsPreferences {
  private final SharedPreferences preferences;
  private final File papersDirectory;

  public SettingsPreferences(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    papersDirectory = context.getFilesDir();
  }

  public boolean isOfflineMode() {
    return preferences.getBoolean("offline_mode", false);
  }

  public void setOfflineMode(boolean offlineMode) {
    preferences.edit().putBoolean("offline_mode", offlineMode).apply();
  }

  public String getBaseUrl() {
    // Unless base_url is set, as the tests do, requests go to the public arXiv export host.
    return preferences.getString("base_url", "https://export.arxiv.org");
  }

  public boolean isFavorite(String id) {
    // One key per paper, for example favorite_2401.00001v1.
    return preferences.getBoolean("favorite_" + id, false);
  }

  public void setFavorite(String id, boolean favorite) {
    preferences.edit().putBoolean("favorite_" + id, favorite).apply();
  }

  public File getPapersDirectory() {
    return papersDirectory;
  }
}
