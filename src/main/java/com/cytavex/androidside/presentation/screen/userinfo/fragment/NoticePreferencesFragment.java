/*
 * Runs the notice preferences page, where two checkboxes mirror the e-mail and SMS flags in a
 * User's preferences bitmask. Each toggle updates that mask, logs an analytics event, and sends
 * the whole user to UserViewModel.updateUser. The user is built from the session's user in
 * setupViews. The view model comes from UserInfoActivity in onAttach and is cleared in onDetach.
 */
package com.cytavex.androidside.presentation.screen.userinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.fragment.BaseFragment;
import app.presentation.viewmodel.UserViewModel;
import app.util.LocaleHelper;
import app.util.TextFormatter;
import app.base.common.outline.Outline;

public class NoticePreferencesFragment extends BaseFragment {
    @BindView(R.id.email_permission_checkBox) public CytavexCheckBox emailPermCheckBox;
    @BindView(R.id.email_permission_title_textView) public CytavexTextView emailPermTitleTextView;
    @BindView(R.id.email_permission_content_textView) public CytavexTextView emailPermissionContentTextView;
    @BindView(R.id.sms_permission_checkBox) public CytavexCheckBox smsPermCheckBox;
    @BindView(R.id.sms_permission_title_textView) public CytavexTextView smsPermTitleTextView;
    @BindView(R.id.sms_permission_content_textView) public CytavexTextView smsPermissionContentTextView;

    public UserViewModel viewModel;
    /**
     * The working user whose preferences the listeners edit in place and pass to updateUser after
     * each change.
     */
    public User user;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notice_preferences;
    }

    @Override
    public void onInit() { }

    @Override
    public void onViewReady() { }

    @Override
    public void setupViews(View view) {
        // Built from session.user each time views are set up, so the boxes start from the session
        // user's flags.
        user = new User(((CytavexActivity) getActivity()).session.user);

        emailPermTitleTextView.setText(TextFormatter.translate("mail_label").toUpperCase(LocaleHelper.getLocale()));
        smsPermTitleTextView.setText(TextFormatter.translate("sms_label").toUpperCase(LocaleHelper.getLocale()));
        emailPermTitleTextView.setText(TextFormatter.translate("mail_label"));
        emailPermissionContentTextView.setText(TextFormatter.translate("notice_preferences_mail_permission_content_text"));
        smsPermTitleTextView.setText(TextFormatter.translate("sms_label"));
        smsPermissionContentTextView.setText(TextFormatter.translate("notice_preferences_sms_permission_content_text"));

        // Bit 1 holds the e-mail permission, bit 4 the SMS permission.
        if ((user.preferences & 1L) != 0L)
            emailPermCheckBox.setChecked(true);

        if ((user.preferences & 4L) != 0L)
            smsPermCheckBox.setChecked(true);

        // Listeners are registered after the initial setChecked calls, so restoring the saved
        // state sends no update and no analytics event.
        emailPermCheckBox.setOnCheckedChangeListener((compoundButton, selected) -> {
            if (selected) {
                // Sets or clears only the e-mail bit. For example, preferences 5 (both on)
                // unchecked becomes 5 & ~1 = 4, leaving SMS on.
                user.preferences |= 1;
            } else {
                user.preferences &= ~1;
            }

            // Track preference change.
            trackPreferenceChange(false, selected);

            viewModel.updateUser(user);
        });

        smsPermCheckBox.setOnCheckedChangeListener((compoundButton, selected) -> {
            if (selected) {
                // Handles the SMS bit the same way. For example, 1 becomes 1 | 4 = 5 when checked,
                // and 5 & ~4 = 1 when unchecked.
                user.preferences |= 4;
            } else {
                user.preferences &= ~4;
            }

            // Track preference change.
            trackPreferenceChange(true, selected);

            viewModel.updateUser(user);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = ((UserInfoActivity) context).viewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        viewModel = null;
    }

    /**
     * isPhone chooses SMS over e-mail and value chooses selected over deselected, giving four
     * action and label pairs. For example, (true, false) yields "Deselected SMS Communication"
     * with "deselected_sms_communication". Every event uses the my_account_personal_information
     * name and the Personal Information screen.
     */
    public void trackPreferenceChange(boolean isPhone, boolean value){
        String action = isPhone ? value ? "Selected SMS Communication"
                : "Deselected SMS Communication"
                : value ? "Selected Email Communication"
                : "Deselected Email Communication";

        String label = isPhone ? value ? "selected_sms_communication"
                : "deselected_sms_communication"
                : value ? "selected_email_communication"
                : "deselected_email_communication";
        Bundle params = Outline.buildEventBundle(analyticsInterface, "My Account", "Personal Information", action);
        params.putString("label", label);
        analyticsInterface.trackEventWithBundle("my_account_personal_information", params);
    }
}
