/*
 * Hosts the account screen as a three-tab pager of personal info, password change and notice
 * preference pages, and reacts to user updates and membership cancellation. observeSession gets
 * the UserViewModel and PassengerViewModel, builds the fragments and their translated titles in
 * matching order, and wires the pager to the tab layout. The fragments then reach the
 * UserViewModel through this activity's public field. A successful profile update is written back
 * to session.user, and a confirmed cancellation logs the session out and returns to MainActivity.
 * onResume and updateScreenName keep the tracked screen name set.
 */
package com.cytavex.androidside.presentation.screen.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.userinfo.fragment.ChangePasswordFragment;
import com.cytavex.androidside.presentation.screen.userinfo.fragment.NoticePreferencesFragment;
import com.cytavex.androidside.presentation.screen.userinfo.fragment.PersonalInfoFragment;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.fragment.BaseFragment;
import userinfo.pager.UserInfoPageListener;
import app.passenger.PassengerViewModel;
import app.passenger.PassengerViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserInfoActivity extends CytavexActivity {
    @BindView(R.id.user_info_tabLayout) public CytavexTabLayout tabLayout;
    @BindView(R.id.user_info_viewPager) public CytavexViewPager viewPager;

    @Inject public UserViewModelFactory viewModelFactory;
    @Inject public PassengerViewModelFactory tordeLinViewModelFactory;

    public TabPagerAdapter<BaseFragment> pagerAdapter;
    public List<BaseFragment> fragments;
    public List<String> tabTitles;

    /**
     * Assigned in observeSession. The fragments read this field in onAttach, so it has to be set
     * before the pager adapter is attached, which the order in observeSession ensures.
     */
    public UserViewModel viewModel;
    public PassengerViewModel tordeLinViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(UserViewModel.class);
        observeViewState(viewModel);

        tordeLinViewModel = ViewModelProviders.of(this, tordeLinViewModelFactory)
                .get(PassengerViewModel.class);
        observeViewState(tordeLinViewModel);

        // Both lists are filled in the same order, so title i labels fragment i. A new page needs
        // an entry in both lists at the same index.
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        BaseFragment personalInfoFragment = new PersonalInfoFragment();
        fragments.add(personalInfoFragment);
        BaseFragment changePasswordFragment = new ChangePasswordFragment();
        fragments.add(changePasswordFragment);
        BaseFragment noticePreferencesFragment = new NoticePreferencesFragment();
        fragments.add(noticePreferencesFragment);

        tabTitles.add(TextFormatter.translate("user_info_personal_info_title"));
        tabTitles.add(TextFormatter.translate("user_info_change_password_title"));
        tabTitles.add(TextFormatter.translate("user_info_notice_preferences_title"));

        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles = tabTitles;

        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3 here), so every page stays alive while the user
        // switches tabs. Their views and LiveData observers are not torn down between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new UserInfoPageListener(this));

        tabLayout.setupWithViewPager(viewPager);

        // Besides the success alert, the user delivered here replaces session.user, so later reads
        // of the session see the updated values.
        viewModel.updateUserResponse.observe(this, user -> {
            showAlert(TextFormatter.translate("user_info_update_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT,
                    TextFormatter.translate("user_info_update_success_message_title"));
            session.user = user;
        });

        // Only true acts and false is ignored. The logout steps run inside the alert's
        // subscription after showAlert emits, on the main thread. The subscription is tracked in
        // disposables with the activity's other subscriptions.
        viewModel.cancelMembership.observe(this, value -> {
            if (value) {
                Disposable disposable = showAlert(TextFormatter.translate("cancel_membership_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // The session is marked logged out and the local user removed before
                            // MainActivity starts, so the new screen starts without a stored user.
                            // finish() then drops this screen from the back stack.
                            session.loginSubject.accept(false);
                            session.removeUserFromLocal();
                            Intent i = new Intent(this, MainActivity.class);
                            startActivity(i);
                            finish();
                        });
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void onResume() {
        // Always reports position 0, the first tab, on resume.
        super.onResume();
        // Set screen name.
        updateScreenName(0);
    }

    /**
     * Maps a pager position to the tracked screen name: 0 is Personal Information and 1 is Change
     * Password. Any other value, such as 2 or -1, falls to Communication Settings. The same string
     * goes to setScreenName and to session.trackScreenName.
     */
    public void updateScreenName(int position) {
        if (position == 0) {
            setScreenName("Personal Information");
            session.trackScreenName = "Personal Information";
        } else if (position == 1) {
            setScreenName("Change Password");
            session.trackScreenName = "Change Password";
        } else {
            setScreenName("Communication Settings");
            session.trackScreenName = "Communication Settings";
        }
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }
}
