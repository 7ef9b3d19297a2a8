/*
 * Base for the app's fragments: replaceFragment swaps the content and records it under the tag so
 * Back undoes it, and every options menu gains an "Offline mode" check item kept in
 * SettingsPreferences.
 */
package com.velvebex.arxivexplorer.base;

import android.support.v4.app.Fragment;
import android.view.*;

import com.velvebex.arxiv.R;
import com.velvebex.arxivexplorer.settings.SettingsPreferences;

public abstract class BaseFragment extends Fragment {
  public void replaceFragment(int containerId, Fragment fragment, String tag) {
    getFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    SettingsPreferences settings = new SettingsPreferences(getActivity());
    menu.add(Menu.NONE, R.id.menu_offline_mode, Menu.NONE, "Offline mode").setCheckable(true).setChecked(settings.isOfflineMode())
      .setOnMenuItemClickListener(item -> {
        // Menu items do not toggle on their own, so the listener flips the check and stores it.
        item.setChecked(!item.isChecked());
        settings.setOfflineMode(item.isChecked());
        return true;
      });
  }
}
