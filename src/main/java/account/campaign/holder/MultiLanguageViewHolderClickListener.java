/*
 * Forwards a click on a row to the OnMultiOptionClickListener stored on its
 * MultiLanguageAndMultiCurrencyViewHolder, passing the row's adapter position.
 */
package account.campaign.holder;

import android.view.View;

import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.MultiLanguageAndMultiCurrencyViewHolder;

public class MultiLanguageViewHolderClickListener implements View.OnClickListener {

    public final MultiLanguageAndMultiCurrencyViewHolder holder;

    public MultiLanguageViewHolderClickListener(MultiLanguageAndMultiCurrencyViewHolder multiLanguageAndMultiCurrencyViewHolder) {
        this.holder = multiLanguageAndMultiCurrencyViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The holder's field is read on every click, so a listener assigned after this object was
        // built is still reached, and with none set the click is dropped. getAdapterPosition can
        // return RecyclerView.NO_POSITION, which is passed on unchanged.
        if (holder.onClickListener != null) {
            holder.onClickListener.onOptionSelected(holder.getAdapterPosition());
        }
    }
}
