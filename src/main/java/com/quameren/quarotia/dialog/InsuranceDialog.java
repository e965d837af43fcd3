/*
 * Shows an insurance offer anchored to the bottom of the screen with the combined price, and
 * passes the user's choice to an optional listener. The constructor does all the setup: window
 * style, layout, view binding, price text, three button handlers and a link inside the consent
 * text. Callers chain setListener after construction; this works because the handlers read the
 * listener field only when a click happens.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import quarotia.com.shared.model.Insurance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.InsurancePolicyActivity;

import com.twitter.sdk.android.tweetui.internal.ClickableLinkSpan;

public class InsuranceDialog extends Dialog {

  public Context context;

  @BindView(R.id.insuranceText)
  public TextView insuranceText;

  @BindView(R.id.acceptButton)
  public View acceptButton;

  @BindView(R.id.declineButton)
  public View declineButton;

  @BindView(R.id.detailButton)
  public View detailButton;

  @BindView(R.id.acceptConditionsText)
  public TextView acceptConditionsText;

  public InsuranceListener listener;

  /**
   * The single insurance given here becomes the main one whose price and currency are shown, and
   * no second price is added.
   */
  public InsuranceDialog(Context context, Insurance insuranceTest, int pickerType) {
    this(context, insuranceTest, null, pickerType);
  }

  public InsuranceDialog(Context context, Insurance insurance, Insurance insuranceTest, int pickerType) {
    super(context);
    this.context = context;

    // This must come before setContentView, because Android rejects window feature requests once
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.dialog_insurance);
    // Binding needs the content view in place, so it follows setContentView.
    ButterKnife.bind(this);

    WindowManager.LayoutParams wmlp = getWindow().getAttributes();
    wmlp.gravity = Gravity.BOTTOM;
    getWindow().setAttributes(wmlp);

    // Both prices are summed, but the currency comes from the main insurance only. For example,
    // 100.0 and 25.5 give "125.50" followed by that currency, with the decimal mark of the default
    // locale.
    double price = insurance.getToplamUcret();
    if (insuranceTest != null) {
      price += insuranceTest.getToplamUcret();
    }

    insuranceText.setText(context.getString(R.string.dialog_insurance_text, String.format("%.2f %s", price, insurance.getKur())));

    acceptButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onAccept();
        }
        dismiss();
      }
    });

    declineButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onDecline();
        }
        dismiss();
      }
    });

    // Opens the policy screen with the picker type as an extra and leaves the dialog open.
    detailButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent policyIntent = new Intent(getContext(), InsurancePolicyActivity.class);
        policyIntent.putExtra("pickerType", pickerType);
        getContext().startActivity(policyIntent);
      }
    });

    String acceptPdfString = context.getString(R.string.dialog_insurance_accept_link_text);
    SpannableString ss = new SpannableString(context.getString(R.string.dialog_insurance_accept_text, acceptPdfString));
    ClickableLinkSpan clickableSpan = new ClickableLinkSpan(ContextCompat.getColor(context, R.color.blueText), ContextCompat.getColor(context, R.color.blueText), false) {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("http://bla.travel-portal.example/dosyalar/sigorta-kisisel-verilerin-islenmesine-iliskin-izin-formu.pdf"));
        context.startActivity(intent);
      }
    };

    // The formatted consent text must contain the link text; otherwise indexOf gives -1 and
    // setSpan throws.
    int startIndex = TextUtils.indexOf(ss, acceptPdfString);
    int endIndex = startIndex + acceptPdfString.length();
    ss.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    acceptConditionsText.setText(ss);
    // Without this movement method the span would not receive clicks.
    acceptConditionsText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public InsuranceDialog setListener(InsuranceListener listener) {
    this.listener = listener;
    return this;
  }

  public interface InsuranceListener {
    void onAccept();

    void onDecline();
  }
}
