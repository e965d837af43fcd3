/*
 * Shows payment options for an amount and reports the chosen option to an InstallmentListener. The
 * constructor renders a single-payment row and then one row per installment. Each row's figures
 * are drawn as text bitmaps in the app's typeface, using the amount and the installment's rate and
 * count. A row click goes through selectInstallment, which notifies the listener and dismisses the
 * dialog. The single-payment row reports null. Touches outside the card also dismiss the dialog.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import quarotia.com.shared.model.Installment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import app.base.core.font.ScaleProvider;
import app.ui.common.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// Taksit seçiminin gösterildiği dialog
public class InstallmentDialog extends Dialog {

    /**
     * Installment rows are inflated into this container after the single-payment row.
     */
    @BindView(R.id.itemsContainer) public LinearLayout itemsContainer;
    /**
     * Used by onTouchEvent to decide whether a touch fell outside the visible content.
     */
    @BindView(R.id.installmentCardView) public CardView installmentCardView;
    @BindView(R.id.tekContainer) public View tekContainer;
    @BindView(R.id.tekTaksitImage) public ImageView tekTaksitImage;
    @BindView(R.id.tekToplamImage) public ImageView tekToplamImage;
    /**
     * Header bank logo, loaded from the first installment only when images are shown.
     */
    @BindView(R.id.bankImage) public ImageView bankImage;
    @BindView(R.id.rightIcon) public ImageView rightIcon;

    /**
     * Null until setListener is called; rows read it only when clicked, so it can be set after
     * construction.
     */
    private InstallmentListener listener;

    /**
     * A null installment means the single-payment row was chosen.
     */
    private void selectInstallment(Installment installment) {

        // eğer bir dinleyicisi var ise taksit nesnesini dışarı ait dinleyiciye verir
        if(listener != null)
            listener.onInstallmentSelected(installment);

        dismiss(); // taksit seçim dialog'nun kapatılması

    }

    /**
     * Returns the dialog so construction and listener setup can be chained.
     */
    public InstallmentDialog setListener(InstallmentListener listener) {
        // dinleyiciyi ekleyip dialog'un kendisini döndürüyoruz
        this.listener = listener;
        return this;
    }

    public InstallmentDialog(Context context, double amount, ArrayList<Installment> installments, boolean shouldShowImages) {

        super(context); // super sınıf, yani Dialog sınıfının constructor'u

        // ana eylemlerin gerçekleştirilmesi için gerekli yapılandırma işlemleri
        requestWindowFeature(Window.FEATURE_NO_TITLE); // başlıksız dialog
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_installment); // içeriğin oluşturulması
        ButterKnife.bind(this); // ButterKnife kütüphanesi ile görünümlerin bağlanması

        // Outside-touch cancelling is off while the rows are being built and is turned on again at
        // the end of the constructor.
        setCanceledOnTouchOutside(false);

        // gerekli değişkenlerin ayarlanması
        Typeface textTypeface = ScaleProvider.getInstance(context).getTypeface(); // uygulama sistemindeki font'unun ayarlanması

        // The single-payment row shows the amount as "1*amount" and as the total, both to two
        // decimals.
        tekTaksitImage.setImageBitmap(AppUtils.createTextBitmap(context, String.format("1*%.2f", amount), R.color.blackText, R.dimen.normal_text_size, textTypeface));
        tekToplamImage.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%.2f", amount), R.color.blackText, R.dimen.normal_text_size, textTypeface));

        // eğer banka görselleri gösterilecekse ve taksit listesi boş değil ise
        if(shouldShowImages && installments != null && installments.size() > 0) {
            bankImage.setVisibility(View.VISIBLE);
            Picasso.get().load(AppUtils.getBankImageUrl(installments.get(0))).into(bankImage);
        }else {
            bankImage.setVisibility(View.GONE);
        }

        // The single-payment row is always clickable, whatever shouldShowImages is.
        tekContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectInstallment(null);
            }
        });

        if(shouldShowImages)
            rightIcon.setVisibility(View.VISIBLE);
        else
            rightIcon.setVisibility(View.GONE);

        // A null list is treated as empty, so only the single-payment row appears.
        for(final Installment installment : (installments != null ? installments : new ArrayList<Installment>())) {
            // taksit liste elemanlarının oluşturulması
            View installmentItem = LayoutInflater.from(context).inflate(R.layout.installment_item, itemsContainer, false);

            TextView taksitText = installmentItem.findViewById(R.id.taksitText);
            ImageView taksitImage = installmentItem.findViewById(R.id.taksitImage);
            ImageView toplamImage = installmentItem.findViewById(R.id.toplamImage);
            // These locals are the row's own views and shadow the dialog-level fields of the same
            // names.
            ImageView bankImage = installmentItem.findViewById(R.id.bankImage);
            ImageView rightIcon = installmentItem.findViewById(R.id.rightIcon);

            taksitText.setText(context.getString(R.string.dialog_installment_text, String.format("%d", installment.getTaksitSayi())));
            // Total is amount × (1 + rate), split over the installment count: amount 100, rate
            // 0.1, count 3 gives total 110.00 and the label "3*36.67".
            taksitImage.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%d*%.2f", installment.getTaksitSayi(), ((amount + (double) (installment.getOran() * amount)) / (double) installment.getTaksitSayi())), R.color.blackText, R.dimen.normal_text_size, textTypeface));
            toplamImage.setImageBitmap(AppUtils.createTextBitmap(context, String.format("%.2f", amount + (double) (installment.getOran() * amount)), R.color.blackText, R.dimen.normal_text_size, textTypeface));
            // Each row loads its own bank logo even when shouldShowImages is false.
            Picasso.get().load(AppUtils.getBankImageUrl(installment)).into(bankImage);


            // Rows are clickable only when images are shown; otherwise they are display-only and
            // only the single-payment row can be chosen.
            if(shouldShowImages) {

                rightIcon.setVisibility(View.VISIBLE);

                installmentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectInstallment(installment);
                    }
                });

            }else {
                rightIcon.setVisibility(View.GONE);
            }

            itemsContainer.addView(installmentItem);

        }

        // From here on, touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);

    }

    // dialog'un dinleyici arayüzü
    public interface InstallmentListener {
        /**
         * Receives null when the single-payment row is picked.
         */
        void onInstallmentSelected(Installment installment);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if(ev.getAction() == MotionEvent.ACTION_DOWN) {

            // Only the first touch-down of a gesture is checked, and one outside the card
            // dismisses the dialog without calling the listener.
            if(!AppUtils.isInside(installmentCardView, (int)ev.getX(), (int)ev.getY())) {
                dismiss();
            }

        }

        // The event is always passed on to Dialog as well.
        return super.onTouchEvent(ev);

    }

}
