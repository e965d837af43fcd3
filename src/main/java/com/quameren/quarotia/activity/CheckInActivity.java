/*
 * Lists the check-in options returned by RegistrationService and opens the chosen one's URL in an
 * in-screen WebView. Without a network, onCreate closes the screen at once. Otherwise it shows a
 * progress dialog, configures the WebView and requests the list. The response callback dismisses
 * the dialog and either inflates one row per CheckIn or shows an error. Tapping a row makes the
 * WebView visible, and onBackPressed hides it again before allowing the screen to close.
 */
package com.quameren.quarotia.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.shared.data.service.RegistrationService;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.CheckIn;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import com.quameren.quarotia.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CheckInActivity extends DrawerBaseActivitiy {

  @BindView(R.id.content) public LinearLayout content;
  @BindView(R.id.webView) public WebView webView;

  void onCheckInsLoaded(List<CheckIn> checkIns) {
    addCheckInItems(checkIns);
  }

  /**
   * Appends to content without clearing it. Each row gets the company logo, a placeholder drawn
   * from the company name while the logo loads, a click that opens its URL, and a spoken
   * description.
   */
  public final void addCheckInItems(final List<CheckIn> checkIns) {
    for (final CheckIn checkIn : checkIns) {
      View view = LayoutInflater.from(this)
        .inflate(R.layout.check_in_item, content, false);

      ImageView logo = view.findViewById(R.id.logo);
      RequestCreator request = Picasso.get()
        .load(checkIn.getDcFirmaLogo());
      request.placeholder(new BitmapDrawable(getResources(),
        AppUtils.createLogoBitmap(this, checkIn.getDcFirmaIsmi())));
      request.into(logo);
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Loading about:blank first clears the previous page, so it is not shown while the new
          // URL loads.
          webView.loadUrl("about:blank");
          webView.setVisibility(View.VISIBLE);
          webView.loadUrl(checkIn.getDcURL());
        }
      });
      view.setContentDescription(getString(R.string.talkback_check_in,
        checkIn.getDcFirmaIsmi()));
      content.addView(view);
    }
  }

  @OnClick(R.id.backButton) @Override public void onBackPressed() {
    // The first back press only closes an open WebView, and the next one leaves through the base
    // class.
    if (webView.getVisibility() == View.VISIBLE) {
      webView.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }

  @SuppressLint("SetJavaScriptEnabled") @Override public void onCreate(
    Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_in);

    ButterKnife.bind(this);

    setScreenName("Check_In");

    if (!AppUtils.isNetworkAvailable(this)) {
      finish();
    } else {
      showProgressDialog(getString(R.string.generic_loading));

      // JavaScript is enabled before any row can load a page.
      webView.getSettings().setJavaScriptEnabled(true);

      webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          dismissProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          super.onPageStarted(view, url, favicon);

          if (!AppUtils.isNetworkAvailable(CheckInActivity.this)) {
            finish();
          }

          showProgressDialog(getString(R.string.generic_loading));
        }
      });

      RegistrationService.fetchCheckIns(new RegistrationService.ResponseCallback() {
        @Override public void onResponse(BaseResponse baseResponse) {
          dismissProgressDialog();

          if (baseResponse.isSuccessful()) {
            // The successful data is cast to List<CheckIn> without a check.
            onCheckInsLoaded((List<CheckIn>) baseResponse.getData());
          } else if (baseResponse.getErrorCode() == 2) {
            MessageDialogs.getInstance().showMessage(CheckInActivity.this,
              baseResponse.getMessage(), R.drawable.error_icon);
          } else {
            MessageDialogs.getInstance()
              .showMessage(CheckInActivity.this, getString(R.string.request_failure),
                R.drawable.error_icon);
          }
        }
      });
    }
  }
}
