/*
 * Builds the two-tab campaigns screen: a pager holds a UserCampaignsFragment at position 0 and an
 * AllCampaignsFragment at position 1, with the titles added in the same order. Pager and tab
 * layout are kept in sync in both directions, and every page or tab change restyles the tabs
 * through setTabUi. Returning to the first page notifies the user campaigns fragment through
 * onCampaignsOpen.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class CampaignsFragment extends CytavexFragment {

    @BindView(R.id.campaign_tabLayout)
    public CytavexTabLayout tabLayout;

    @BindView(R.id.campaign_viewPager)
    public CytavexViewPager viewPager;

    public int tabPosition;

    public List<CytavexFragment> fragments;
    public List<String> titles;
    public TabPagerAdapter<CytavexFragment> pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_campaigns;
    }

    @Override
    public void initContent() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        UserCampaignsFragment userCampaignsFragment = new UserCampaignsFragment();
        fragments.add(userCampaignsFragment);

        AllCampaignsFragment allCampaignsFragment = new AllCampaignsFragment();
        fragments.add(allCampaignsFragment);

        titles.add(TextFormatter.translate("coupon_wins"));
        titles.add(TextFormatter.translate("all_of_them"));

        pagerAdapter = new TabPagerAdapter<> (getChildFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles = titles;
        viewPager.setAdapter(pagerAdapter);

        // The limit equals the page count, so with two pages the page that is off screen stays
        // alive instead of being destroyed and rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new CytavexViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                tabLayout.setTabUi(position);
                // The instanceof check guards the cast. Only position 0 triggers onCampaignsOpen,
                // and tabPosition records the last selected page.
                if(position == 0 && fragments.get(position) instanceof UserCampaignsFragment){
                   ((UserCampaignsFragment) fragments.get(position)).onCampaignsOpen();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // setupWithViewPager already links tabs to pages; the extra listener also restyles the
        // selected tab and moves the pager explicitly.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.setTabUi(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
