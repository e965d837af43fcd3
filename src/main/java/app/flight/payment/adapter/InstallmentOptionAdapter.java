/*
 * Supplies installment option rows, each showing an installment count label and the total amount.
 * The two text views are cached in a tag object so recycled rows skip the lookups. getView
 * inflates its own layout, so the resource given to the constructor only reaches ArrayAdapter's
 * inherited paths.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.List;

public class InstallmentOptionAdapter extends ArrayAdapter<InstallmentOption> {

    public InstallmentOptionAdapter(Context context, int resource, List<InstallmentOption> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        InstallmentOptionTagHolder itemTag;

        if (convertView == null) {
            // A fresh row gets a new tag holder, and a recycled row carries the holder set here,
            // which getTag returns in the other branch.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_installment_option_list, null);

            itemTag = new InstallmentOptionTagHolder();

            itemTag.countText = convertView.findViewById(R.id.installment_count_textView);
            itemTag.amountText = convertView.findViewById(R.id.installment_amount_textView);

            convertView.setTag(itemTag);
        } else {
            itemTag = (InstallmentOptionTagHolder) convertView.getTag();
        }

        InstallmentOption option = getItem(position);

        // Counts below 2 use the single-installment label; otherwise the count is joined to the
        // translated label, so 6 becomes "6 " followed by that label.
        itemTag.countText.setText(option.installmentCount < 2 ? TextFormatter.translate("one_installment_label") : String.format("%d %s", option.installmentCount, TextFormatter.translate("installment_label")));
        itemTag.amountText.setText(CurrencyFormatter.formatCurrency(option.totalAmount));

        return convertView;
    }

    public static class InstallmentOptionTagHolder {
        public CytavexTextView countText;
        public CytavexTextView amountText;
    }
}
