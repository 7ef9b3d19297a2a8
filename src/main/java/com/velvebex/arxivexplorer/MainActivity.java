/*
 * Shows arXiv papers one category at a time. onCreate opens the first sub-category of the first
 * entry on a fresh start, and the options menu lists every sub-category under its parent's
 * sub-menu. Choosing one builds a CategoryPapersFragment whose "category" argument is the search
 * term, pops one back-stack entry and puts the fragment in R.id.content.
 */
package com.velvebex.arxivexplorer;

import android.os.Bundle;
import android.support.v4.app.*;
import android.view.*;

import com.velvebex.arxiv.R;
import com.velvebex.arxivexplorer.models.Category;
import com.velvebex.arxivexplorer.paper.list.*;
import com.velvebex.arxivexplorer.settings.SettingsPreferences;

public class MainActivity extends FragmentActivity {
  private static final Category[] CATEGORIES = {
    new Category("Computer Science", "cs", new Category("All", "cs"), new Category("Artificial Intelligence", "cs.AI")),
    new Category("Mathematics", "math", new Category("All", "math"), new Category("Combinatorics", "math.CO"))};

  // The papers of the category that its arguments name.
  public static class CategoryPapersFragment extends PapersFragment {
    @Override
    protected boolean usesPagination() {
      return true;
    }

    @Override
    public PapersPresenter createPresenter() {
      return new PapersPresenter(this, new SettingsPreferences(getActivity()));
    }

    @Override
    public String getCategory() {
      return getArguments().getString("category");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Skipped after a recreation, when the fragment manager has already restored the shown list.
    if (savedInstanceState == null) {
      show(CATEGORIES[0].getSubCategories()[0]);
    }
  }

  // One sub-menu a category; its items are numbered from 1.
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    int id = 0;
    for (Category category : CATEGORIES) {
      SubMenu subMenu = menu.addSubMenu(category.getName());
      for (Category subCategory : category.getSubCategories()) {
        // The counter runs across sub-menus, so ids never repeat; with two sub-categories each,
        // Mathematics > All gets 3.
        subMenu.add(Menu.NONE, ++id, Menu.NONE, subCategory.getName())
          .setOnMenuItemClickListener(item -> show(subCategory));
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  private boolean show(Category category) {
    Fragment fragment = new CategoryPapersFragment();
    fragment.setArguments(new Bundle());
    // A query type of cat and a short name of cs.AI give cat:cs.AI.
    fragment.getArguments().putString("category", category.getQueryType() + ":" + category.getShortName());
    // Drops the top back-stack entry, such as an open details page; the new list itself is not
    // added to the back stack.
    getSupportFragmentManager().popBackStack();
    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    return true;
  }
}
