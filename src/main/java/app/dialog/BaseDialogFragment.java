/*
 * Base for injected dialog fragments that borrow shared objects from the host activity and hand
 * alerts, hiding and release to it. onAttach copies the session, error factory, Gson and storage
 * and keeps the host as presenterHandler; onCreate applies the full-screen style and calls onInit,
 * onCreateView inflates, binds and calls onViewBound, and onActivityCreated builds the location
 * fragment and calls initData. onStart sizes the window, observeViewModel turns view-model state
 * into hide, release and alert calls, and onDismiss delivers results and ends subscriptions.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;

import app.analytics.MapCallback;
import app.common.AlertType;
import app.common.DialogAction;
import app.common.ErrorOrigin;
import app.error.AlertMessage;
import app.error.ErrorMessageFactory;
import app.storage.LocalStorage;
import app.ui.dialog.AlertController;
import app.util.TextFormatter;
import app.viewmodel.BaseViewModel;

import dagger.android.support.DaggerAppCompatDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * The host activity must be an CytavexActivity that also implements AlertController. Alerts,
 * loading and release are delegated to it.
 */
public abstract class BaseDialogFragment extends DaggerAppCompatDialogFragment implements AlertController {

    /**
     * Replaced with a new instance each time onActivityCreated gets past its session check.
     */
    public ValraFenLocationFragment valraFenLocationDialog;
    public AlertController presenterHandler;
    public boolean isTopScreen;
    /**
     * Read in onCreate for the style and in onStart for the window size, so set it before the
     * fragment is created.
     */
    public boolean isFullScreen;

    /**
     * Cleared, not disposed, on dismiss, so the container still accepts subscriptions if the
     * fragment is shown again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CytavexSession session;
    public ErrorMessageFactory errorMessageFactory;
    public Gson gson;
    public MapCallback resultDataListener;
    /**
     * Created lazily by putResultData; can still be null when onDismiss hands it to the listener.
     */
    public Map<String, Object> resultData;
    public LocalStorage localStorage;

    public abstract int getLayoutId();

    /**
     * Hook at the end of onCreate, skipped when the restored-session check returns early.
     */
    public void onInit() {
    }

    public abstract void initData();

    /**
     * Hook after ButterKnife binding, so bound views are ready here.
     */
    public void onViewBound(View view) {
    }

    public void putResultData(String key, Object data) {
        if (resultData == null) resultData = new HashMap<>();
        resultData.put(key, data);
    }

    @Override
    public void release() {
        presenterHandler.release();
    }

    public void toggleKeyboard() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;

        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Mirrors the check in onCreate, so a restored fragment whose session lacks sessionID or
        // deviceID never reaches initData.
        if (savedInstanceState != null && (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID))) return;
        CytavexActivity cytavexActivity = ((CytavexActivity) requireActivity());
        valraFenLocationDialog = new ValraFenLocationFragment();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These fields stay null until this runs; the casts throw if the host is not of the
        // required activity type.
        CytavexActivity cytavexActivity = ((CytavexActivity) context);
        session = cytavexActivity.session;
        presenterHandler = ((AlertController) context);
        errorMessageFactory = cytavexActivity.errorMessageFactory;
        gson = cytavexActivity.gson;
        localStorage = cytavexActivity.localStorage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restored without a valid session: skip initialization
        if (savedInstanceState != null && (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID))) return;

        // The style must be set before the dialog is built in onCreateDialog, which is why it
        // happens here.
        if (isFullScreen) setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment);

        onInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the dialog rather than container receives the returned view.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        onViewBound(view);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unlike the bottom sheet base, the listener is called even when nothing was put, and then
        // it receives null.
        if (resultDataListener != null) resultDataListener.onDataReceived(resultData);
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, reapplying the size: full screen fills both axes, otherwise the
        // width matches the parent and the height wraps content.
        Window window = getDialog().getWindow();
        if (window != null) {
            if (isFullScreen)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            else window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isTopScreen) window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    public void setResultDataListener(MapCallback resultDataListener) {
        this.resultDataListener = resultDataListener;
        if (resultData == null) return;
        resultData.clear();
        this.resultData = null;
    }

    /**
     * Every alert overload forwards its arguments unchanged to the host and returns the host's
     * subject.
     */
    @Override
    public PublishSubject<Integer> showAlert(CharSequence message) {
        return presenterHandler.showAlert(message);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, int typeOfMessage) {
        return presenterHandler.showAlert(message, typeOfMessage);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType typeOfMessage, ErrorOrigin errorOrigin) {
        return presenterHandler.showAlert(message, typeOfMessage, errorOrigin);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType typeOfMessage, ErrorOrigin errorOrigin, CharSequence title) {
        return presenterHandler.showAlert(message, typeOfMessage, errorOrigin, title);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType typeOfMessage, ErrorOrigin errorOrigin, CharSequence title, CharSequence basicButton, CharSequence actionButton) {
        return presenterHandler.showAlert(message, typeOfMessage, errorOrigin, title, basicButton, actionButton);
    }

    @Override
    public void hide() {
        presenterHandler.hide();
    }

    public void observeViewModel(BaseViewModel viewModel) {

        // Ready values are posted to the UI thread, where ReadyRunnable calls hide on true and
        // release on false.
        disposables.add(viewModel.isReadySubject.subscribe(isReady -> requireActivity().runOnUiThread(new ReadyRunnable(this, isReady))));

        disposables.add(viewModel.hasError.subscribe(error -> {
            AlertMessage message = errorMessageFactory.createAlertMessage(getContext(), error);
            // A null message from the factory means the error shows no alert.
            if (message == null) return;
            disposables.add(showAlert(message.message, message.messageType, message.alertType, message.title, message.basicButton, message.actionButton).subscribe(integer -> {
                // Only GO_TO_MAIN_PAGE and NAVIGATE_BACK act once the alert emits; other actions
                // do nothing further.
                DialogAction action = message.action;
                if (action == DialogAction.GO_TO_MAIN_PAGE) {
                    // CLEAR_TOP reuses an existing MainActivity by removing the activities above
                    // it; the login and settings click flags are reset and this activity is
                    // finished.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    session.isLoginClick = false;
                    session.isClickedSettings = false;
                    startActivity(intent);
                    getActivity().finish();
                } else if (action == DialogAction.NAVIGATE_BACK) {
                    getActivity().onBackPressed();
                }
            }));
        }));
    }
}
