/*
 * Account menu list adapter using raw types, so items are not type-checked at compile time; every
 * row, whatever its view type, is an AccountMenuViewHolder.
 */
package g.m.a.f.l.home.account.menu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.viewholder.AccountMenuViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class AccountMenuAdapter extends BaseRecyclerAdapter {

    public AccountMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        return new AccountMenuViewHolder(layoutInflater.inflate(R.layout.item_account_menu_list, parent, false));
    }
}
