/*
 * Binds MainAccountFragment's views and wires its login button. The constructor stores each
 * required view on the fragment and installs a debouncing click listener on the login button. A
 * click hides the toolbar and the account list, shows the frame, sets session.isLoginClick and
 * adds a MembershipFragment through openChildFragment. unbind nulls the fields and detaches that
 * listener, so it must run at most once.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

public class MainAccountFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public MainAccountFragment target;

  /**
   * Kept apart from target.loginButton so unbind can still remove the click listener after that
   * field has been nulled.
   */
  public View loginButtonView;

  public MainAccountFragment_ViewBinding(final MainAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarMainAccount = Utils.findRequiredViewAsType(source, R.id.toolbar_main_account, "field 'toolbarMainAccount'", CytavexToolbar.class);
    target.mainAccountLayout = Utils.findRequiredViewAsType(source, R.id.main_account_layout, "field 'mainAccountLayout'", ConstraintLayout.class);
    target.frameMainAccount = Utils.findRequiredViewAsType(source, R.id.frame_main_account_layout, "field 'frameMainAccount'", FrameLayout.class);
    target.loginTitleLayout = Utils.findRequiredViewAsType(source, R.id.login_title_layout_main_account, "field 'loginTitleLayout'", ConstraintLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_main_account, "field 'titleText'", CytavexTextView.class);
    // The view is found once and then cast, so the stored field and the view carrying the listener
    // are the same object. The description also names the click method for error messages.
    View view = Utils.findRequiredView(source, R.id.login_button_main_account, "field 'loginButton' and method 'loginWork'");
    target.loginButton = Utils.castView(view, R.id.login_button_main_account, "field 'loginButton'", CytavexButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not add two membership fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the membership screen inside the account frame
        target.toolbarMainAccount.setVisibility(View.GONE);
        target.mainAccountLayout.setVisibility(View.GONE);
        target.frameMainAccount.setVisibility(View.VISIBLE);
        // Set before openChildFragment, which also sets session.isClickedSettings.
        target.session.isLoginClick = true;
        target.openChildFragment(new MembershipFragment());
      }
    });
    target.multiLanguageAndMultiCurrencyRecyclerView = Utils.findRequiredViewAsType(source, R.id.multiLanguageAndMultiCurrencyRecyclerView, "field 'multiLanguageAndMultiCurrencyRecyclerView'", CytavexRecyclerView.class);
  }

  @Override
  public void unbind() {
    MainAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMainAccount = null;
    target.mainAccountLayout = null;
    target.frameMainAccount = null;
    target.loginTitleLayout = null;
    target.titleText = null;
    target.loginButton = null;
    target.multiLanguageAndMultiCurrencyRecyclerView = null;

    // Detached before the parent unbinds, so a click after unbind cannot reach the released
    // fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    super.unbind();
  }
}
