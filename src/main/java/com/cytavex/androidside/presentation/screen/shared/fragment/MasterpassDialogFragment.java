/*
 * Hosts the Masterpass flow as a dialog whose content is a stack of child fragments in the
 * masterpass_container frame. onInitialized picks the first screen and title from viewType.
 * VIEW_TYPE_CARD_LIST gives the card list and VIEW_TYPE_LINK_CARD gives the link card screen.
 * Every other value, including VIEW_TYPE_REGISTER_CARD and the default -1, gives the register
 * phone screen. showFragment pushes screens, navigateBack removes the top one, and
 * updateBackButton shows the back arrow only while more than one child is present.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment2;
import app.util.TextFormatter;

import androidx.fragment.app.FragmentTransaction;

public class MasterpassDialogFragment extends BaseDialogFragment2 {
    public static int VIEW_TYPE_REGISTER_CARD = 1;
    public static int VIEW_TYPE_LINK_CARD = 2;
    public static int VIEW_TYPE_CARD_LIST = 0;
    @BindView(R.id.title_textView)
    public CytavexTextView titleTextView;
    @BindView(R.id.close_imageView)
    public CytavexImageView closeImageView;
    @BindView(R.id.back_imageView)
    public CytavexImageView backImageView;
    /**
     * Read once in onInitialized, so it must be set before that runs; left at -1 it leads to the
     * register phone screen.
     */
    public int viewType = -1;

    @Override
    public void onInitialized() {
        titleTextView.setText(TextFormatter.translate("masterpass_register_card_title"));

        if (viewType == VIEW_TYPE_CARD_LIST) {
            titleTextView.setText(TextFormatter.translate("masterpass_add_different_card_title"));
            final MasterpassCardListFragment masterpassCardListFragment = new MasterpassCardListFragment();
            showFragment(masterpassCardListFragment);
        } else if (viewType == VIEW_TYPE_LINK_CARD) {
            titleTextView.setText(TextFormatter.translate("masterpass_add_different_card_title"));
            final MasterpassLinkCardFragment masterpassLinkCardFragment = new MasterpassLinkCardFragment();
            showFragment(masterpassLinkCardFragment);
        } else {
            titleTextView.setText(TextFormatter.translate("masterpass_register_card_label"));
            final MasterpassRegisterPhoneFragment masterpassRegisterPhoneFragment = new MasterpassRegisterPhoneFragment();
            // The phone screen is prefilled from session.masterpassMsisdn before it is shown.
            masterpassRegisterPhoneFragment.phoneNumber = session.masterpassMsisdn;
            showFragment(masterpassRegisterPhoneFragment);
        }

        // Runs after showFragment so the back arrow reflects the child just added; with only the
        // first screen present, the arrow is hidden.
        updateBackButton();

        closeImageView.setOnClickListener(view -> dismiss());

        backImageView.setOnClickListener(view -> navigateBack());
    }

    public void showFragment(CytavexRegularFragment fragment) {
        final FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four animations are enter and exit for this add, then the same pair when the back
        // stack entry is popped.
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // add rather than replace keeps earlier screens in the container beneath the new one,
        // which is what lets navigateBack reveal them.
        fragmentTransaction.add(R.id.masterpass_container, fragment);
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.commit();
    }

    public void updateBackButton() {
        final FragmentManager fragmentManager = getChildFragmentManager();

        // commit only schedules a transaction. Executing pending ones first makes getFragments
        // include a just-added child or drop a just-removed one.
        fragmentManager.executePendingTransactions();

        // Example: the card list plus one pushed screen gives two children and a visible arrow.
        // After navigateBack one child remains and the arrow hides.
        if (getChildFragmentManager().getFragments().size() > 1) {
            backImageView.setVisibility(View.VISIBLE);
        } else {
            backImageView.setVisibility(View.GONE);
        }
    }

    public void navigateBack() {
        // findFragmentById returns the screen most recently added to the container, which is the
        // one on top.
        final Fragment visibleFragment = getChildFragmentManager().findFragmentById(R.id.masterpass_container);

        if(visibleFragment != null) {
            // Every child added through showFragment is a CytavexRegularFragment, so the cast
            // holds for those.
            final CytavexRegularFragment cytavexRegularFragment = (CytavexRegularFragment) visibleFragment;
            final FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
            fragmentTransaction.remove(cytavexRegularFragment);
            fragmentTransaction.commit();
            // Runs right after commit; executePendingTransactions inside updateBackButton applies
            // the removal before the children are counted.
            updateBackButton();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_masterpass_dialog;
    }
}
