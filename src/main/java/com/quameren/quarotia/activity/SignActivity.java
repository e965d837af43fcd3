/*
 * Hosts a login fragment and a registration fragment in one container and switches between them.
 * currentFragmentTag records which fragment is showing by its class's simple name. Each show
 * method returns early when its fragment is already current; otherwise it replaces the container
 * with custom animations and updates the title. Back from registration returns to login, and back
 * from login cancels the activity. On recreation the fragment manager restores the fragment
 * itself, so onCreate only rebuilds the tag and title.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.fragment.LoginFragment;
import com.quameren.quarotia.fragment.RegisterFragment;

public class SignActivity extends BaseActivity {

    /**
     * Holds the simple name of LoginFragment or RegisterFragment; it is null until onCreate sets
     * it.
     */
    public String currentFragmentTag;

    @BindView(R.id.topText)
    public TextView topText;

    public void showLoginFragment(){

        if (LoginFragment.class.getSimpleName().equals(currentFragmentTag)){
            return;
        }

        LoginFragment loginFragment = new LoginFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // These animations apply only to this replace transaction.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
        fragmentTransaction.replace(R.id.fragmentContainer, loginFragment);

        fragmentTransaction.commit();

        topText.setText(getString(R.string.login_title));

        // commit only schedules the transaction, so the tag can name the new fragment before the
        // fragment manager has attached it.
        currentFragmentTag = LoginFragment.class.getSimpleName();
    }

    public void showRegisterFragment(){

        if (RegisterFragment.class.getSimpleName().equals(currentFragmentTag)){
            return;
        }

        RegisterFragment registerFragment = new RegisterFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.fragmentContainer, registerFragment);

        fragmentTransaction.commit();

        topText.setText(getString(R.string.register_title));

        currentFragmentTag = RegisterFragment.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to whichever fragment is in the container, so a flow started from a
        // login or register fragment gets its result.
        getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    @Override
    public void onBackPressed() {

        if (RegisterFragment.class.getSimpleName().equals(currentFragmentTag)){
            showLoginFragment();
        }
        else {
            // The caller receives RESULT_CANCELED when the user leaves from the login screen.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign);

        ButterKnife.bind(this);

        // After recreation the restored fragment is already in the container, and adding another
        // would place a second one there, so only the tag and title are rebuilt from it.
        if (savedInstanceState != null) {
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof RegisterFragment) {
                currentFragmentTag = RegisterFragment.class.getSimpleName();
                topText.setText(getString(R.string.register_title));
            }
            else {
                currentFragmentTag = LoginFragment.class.getSimpleName();
                topText.setText(getString(R.string.login_title));
            }
            return;
        }

        LoginFragment loginFragment = new LoginFragment();
        currentFragmentTag = LoginFragment.class.getSimpleName();

        topText.setText(getString(R.string.login_title));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add rather than replace, because the container is empty on a fresh launch.
        fragmentTransaction.add(R.id.fragmentContainer, loginFragment);

        fragmentTransaction.commit();
    }
}
