/*
 * Shows the confirmation screen after a ticket payment or reservation and then routes the user
 * onward. The paymentType extra (1, 2 or 3) picks the status-bar and top-bar colour, which
 * OneSignal counter tag is bumped, and which ticket store openNextScreen searches. One PNR or two
 * are shown, depending on whether pnrNo2 is present. The bottom button shows a store-review prompt
 * while the Hawk key reviewDialogViewed is absent, then calls openNextScreen. If the user accepts
 * the review, navigation waits on pendingNavigation until onResume runs after returning from the
 * store.
 */
package com.quameren.quarotia.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.client.common.data.AirportDataManager;
import quarotia.com.shared.model.TicketContainer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ConfirmDialog;
import app.ui.common.util.AppUtils;

import androidx.core.app.TaskStackBuilder;

import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

public class PaymentSuccessActivity extends BaseActivity {

    /**
     * Read from the isReservation extra; it picks the reservation titles and option date, skips
     * tag counting, and is passed to PaymentAndReservationActivity when no ticket detail can be
     * opened.
     */
    public boolean reservation = false;

    /**
     * Set only when the review prompt is accepted; onResume consumes it so the next screen opens
     * after the user comes back from the store page.
     */
    public boolean pendingNavigation = false;

    @BindView(R.id.optionDateWrapper)
    public View optionDateWrapper;
    @BindView(R.id.optionDate)
    public TextView optionDate;
    @BindView(R.id.pnrNo)
    public TextView pnrNo;
    @BindView(R.id.topBar)
    public RelativeLayout topBar;

    @BindView(R.id.bottomMessage)
    public View bottomMessage;
    @BindView(R.id.bottomMessageDivider)
    public View bottomMessageDivider;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.subTitle)
    public TextView subTitle;

    /**
     * 1, 2 or 3 from the extra, defaulting to 1. Any other value leaves the default bar colours,
     * bumps only the total counter and always leads to the payments list, because no surname
     * lookup runs.
     */
    public int paymentType;
    /**
     * Taken from the opsiyon extra and shown only for reservations; it can be null if the extra is
     * absent.
     */
    public String optionDateValue;

    @BindView(R.id.pnrTitleText)
    public TextView pnrTitleText;

    @BindView(R.id.firstPnrNo)
    public TextView firstPnrNo;

    @BindView(R.id.secondPnrNo)
    public TextView secondPnrNo;

    @BindView(R.id.singleContainer)
    public View singleContainer;

    @BindView(R.id.multiContainer)
    public View multiContainer;

    @OnClick(R.id.bottomButton)
    public void onBottomClick() {
        // The flag is written right after show(), before any answer, so the prompt appears at most
        // once whatever the user picks.
        if (!Hawk.contains("reviewDialogViewed")) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText(getString(R.string.dialog_review_title));
            dialog.setContentText(getString(R.string.dialog_review_content));
            dialog.setAcceptText(getString(R.string.dialog_review_yes));
            dialog.setCancelText(getString(R.string.dialog_review_no));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    // Declining continues straight to the next screen.
                    openNextScreen();
                }

                @Override
                public void onAccept() {
                    final String appPackageName = getPackageName(); // Package name of the application
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));    // Open the Google Play app and directly load the application page
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))); // Google Play application cannot be loaded, load the application page using the default browser
                    }

                    // Navigation is not started here; onResume opens the next screen when this
                    // activity is back in front.
                    pendingNavigation = true;
                }
            });

            dialog.show();
            Hawk.put("reviewDialogViewed", Boolean.TRUE);
        } else {
            openNextScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        ButterKnife.bind(this);

        setScreenName("Odeme_Basarili");

        // A missing extra counts as type 1.
        paymentType = getIntent().getIntExtra("paymentType", 1);

        // setStatusBarColor needs API 21, and it only takes effect with system bar backgrounds
        // drawn and translucent status cleared. Those two flag changes therefore come before the
        // colour in every branch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (paymentType == 1) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.busRed));
            } else if (paymentType == 2) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
            } else if (paymentType == 3) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen));
            }
        }

        // The top bar gets the same colour as the status bar for each type, on every API level.
        if (paymentType == 1) {
            topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.busRed));
        } else if (paymentType == 2) {
            topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
        } else if (paymentType == 3) {
            topBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen));
        }

        reservation = getIntent().getBooleanExtra("isReservation", false);
        optionDateValue = getIntent().getStringExtra("opsiyon");

        String secondPnrNumber = getIntent().getStringExtra("pnrNo2");

        // A null or empty pnrNo2 keeps the single layout. For example, pnrNo "A" with pnrNo2 "B"
        // shows both numbers in multiContainer under the plural title.
        if (!TextUtils.isEmpty(secondPnrNumber)) {
            singleContainer.setVisibility(View.GONE);
            multiContainer.setVisibility(View.VISIBLE);

            firstPnrNo.setText(getIntent().getStringExtra("pnrNo"));
            secondPnrNo.setText(secondPnrNumber);
            pnrTitleText.setText(getString(R.string.payment_success_pnrs));
        } else {
            pnrNo.setText(getIntent().getStringExtra("pnrNo"));
            singleContainer.setVisibility(View.VISIBLE);
            multiContainer.setVisibility(View.GONE);
        }

        // Reservations show the option date and reservation texts and are not counted in the
        // ticket tags.
        if (reservation) {
            optionDate.setText(optionDateValue);
            optionDateWrapper.setVisibility(View.VISIBLE);

            title.setText(getString(R.string.reservation_success_title));
            subTitle.setText(getString(R.string.reservation_success_subtitle));
        } else {
            // Reads the current tags asynchronously and writes back incremented counters, a total
            // plus one per type. Example: tags {"biletCount":"4"} with paymentType 2 give
            // biletCount "5" and, since ucakBiletCount is absent, ucakBiletCount "1".
            OneSignal.getTags(new OneSignal.OSGetTagsHandler() {
                @Override
                public void tagsAvailable(JSONObject result) {
                    if (result != null) {
                        if (result.has("biletCount")) {
                            // has() already proved the key exists, so the "0" default applies only
                            // if the value itself is empty of content that optString can return.
                            int count = Integer.parseInt(result.optString("biletCount", "0"));
                            count++;
                            OneSignal.sendTag("biletCount", String.format("%d", count));
                        } else {
                            OneSignal.sendTag("biletCount", String.format("%d", 1));
                        }

                        if (paymentType == 1) {
                            if (result.has("otobusBiletCount")) {
                                int count = Integer.parseInt(result.optString("otobusBiletCount", "0"));
                                count++;
                                OneSignal.sendTag("otobusBiletCount", String.format("%d", count));
                            } else {
                                OneSignal.sendTag("otobusBiletCount", String.format("%d", 1));
                            }
                        } else if (paymentType == 2) {
                            if (result.has("ucakBiletCount")) {
                                int count = Integer.parseInt(result.optString("ucakBiletCount", "0"));
                                count++;
                                OneSignal.sendTag("ucakBiletCount", String.format("%d", count));
                            } else {
                                OneSignal.sendTag("ucakBiletCount", String.format("%d", 1));
                            }
                        } else if (paymentType == 3) {
                            if (result.has("idoBiletCount")) {
                                int count = Integer.parseInt(result.optString("idoBiletCount", "0"));
                                count++;
                                OneSignal.sendTag("idoBiletCount", String.format("%d", count));
                            } else {
                                OneSignal.sendTag("idoBiletCount", String.format("%d", 1));
                            }
                        }
                    } else {
                        OneSignal.sendTag("biletCount", String.format("%d", 1));

                        if (paymentType == 1) {
                            OneSignal.sendTag("otobusBiletCount", String.format("%d", 1));
                        } else if (paymentType == 2) {
                            OneSignal.sendTag("ucakBiletCount", String.format("%d", 1));
                        } else if (paymentType == 3) {
                            OneSignal.sendTag("idoBiletCount", String.format("%d", 1));
                        }
                    }
                }
            });
        }

        AppUtils.prepareLaunch();
        AppUtils.cancelNotification(this, 199423);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before navigating so a later resume does not open the next screen a second time.
        if (pendingNavigation) {
            pendingNavigation = false;
            openNextScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TASK together with NEW_TASK replaces the whole task with a fresh MainActivity, so
        // back cannot return into the payment flow.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the ticket detail when a stored ticket with a non-empty surname exists for the first
     * PNR; otherwise it opens the payments list filtered by type and reservation flag.
     */
    public final void openNextScreen() {
        TaskStackBuilder navigator = TaskStackBuilder.create(this);

        Intent intent;

        String surname = null;

        // Mirrors paymentType for 1 to 3; it is only used when a surname was found, which requires
        // one of those branches.
        int type = 1;

        if (paymentType == 1) {
            type = 1;
            // Only the first PNR is looked up, even when two were shown.
            TicketContainer container = AirportDataManager.getInstance().getBusContainer(getIntent().getStringExtra("pnrNo"));

            if (container != null) {
                surname = container.getSurname();
            }
        } else if (paymentType == 2) {
            type = 2;
            TicketContainer container = AirportDataManager.getInstance().getPlaneContainer(getIntent().getStringExtra("pnrNo"));

            if (container != null) {
                surname = container.getSurname();
            }
        } else if (paymentType == 3) {
            type = 3;
            TicketContainer container = AirportDataManager.getInstance().getFerryContainer(getIntent().getStringExtra("pnrNo"));

            if (container != null) {
                surname = container.getSurname();
            }
        }

        // Example: paymentType 2 with a stored plane ticket whose surname is non-empty opens
        // TicketDetailActivity with type 2, the PNR and that surname.
        if (!TextUtils.isEmpty(surname)) {
            intent = new Intent(this, TicketDetailActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("pnrNo", getIntent().getStringExtra("pnrNo"));
            intent.putExtra("surname", surname);
        } else {
            intent = new Intent(this, PaymentAndReservationActivity.class);
            intent.putExtra("type", paymentType);
            intent.putExtra("isReservation", reservation);
        }

        // Builds the target's declared parent activities beneath it, so back from the opened
        // screen walks up that chain; finish() removes this confirmation from the stack.
        navigator.addNextIntentWithParentStack(intent);
        navigator.startActivities();
        finish();
    }
}
