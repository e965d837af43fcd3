/*
 * Account tab that hosts one child screen in account_fragment_container, chosen by the session's
 * login state. initContent subscribes to the login stream on the io scheduler and, on the main
 * thread, swaps in the menu or membership screen on each emission. onResume shows the menu again
 * when the user is already logged in. Every swap goes through showFragment. refreshContent,
 * reached through HomeCallbacks, reports the screen of whichever child is current.
 */
package g.m.a.f.l.home.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;

import g.m.a.f.l.home.HomeCallbacks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountFragment extends CytavexFragment implements HomeCallbacks{

  public boolean localeLogin;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initContent() {
        // Show the account menu or the membership screen depending on the login state.
        Disposable disposable = session.listenIsLogin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isLoggedIn -> {
          if (isLoggedIn) {
            showFragment(new AccountMenuFragment());
          } else {
            showFragment(new MembershipFragment());
          }
        }, Throwable::printStackTrace);

        // Kept in disposables so the subscription can be released along with the fragment's
        // others.
        disposables.add(disposable);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume while logged in pushes a new menu screen and adds another back stack entry.
        if (session.isLogin) {
          showFragment(new AccountMenuFragment());
        }
    }

    public void showFragment(CytavexFragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.account_fragment_container, fragment, null);
        transaction.addToBackStack((String) null);
        // commitAllowingStateLoss lets a login emission that arrives after state was saved commit
        // without an IllegalStateException, though the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void refreshContent() {
        // Returns early when the fragment is detached, because getChildFragmentManager throws
        // before the fragment is attached.
        if (getContext() == null) {
            return;
        }

        Fragment f = getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
        if (f instanceof AccountMenuFragment) {
            ((AccountMenuFragment) f).analyticsInterface.setScreenName("Account Menu");
        } else if (f instanceof MembershipFragment) {
            ((MembershipFragment) f).trackScreen();
        }
    }
}
