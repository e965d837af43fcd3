/*
 * Pager adapter of CytavexFragment pages over a FragmentManager; all paging logic is inherited
 * from TabPagerAdapter.
 */
package g.m.a.f.l.home;

import androidx.fragment.app.FragmentManager;

import com.cytavex.androidside.presentation.fragment.CytavexFragment;

import app.ui.adapter.TabPagerAdapter;

public class HomeFragmentAdapter extends TabPagerAdapter<CytavexFragment> {

  public HomeFragmentAdapter(FragmentManager fm) {
    super(fm);
  }
}
