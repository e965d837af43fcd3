/*
 * Base for bottom sheet dialogs whose subclasses supply the layout, view setup and sheet height.
 * onAttach copies the session from the host activity; onCreateView inflates the layout, binds it
 * with ButterKnife, calls initViews and registers a show listener that sizes the sheet to
 * getContentHeight and installs an expanded, locked behavior. Values collected with putResultData
 * reach resultDataListener on dismiss, after dismissListener has run.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.common.LockableBottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.analytics.DismissListener;
import app.analytics.MapCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Read once in onCreateView; changing it after the view is created has no effect on the
     * dialog.
     */
    public boolean isCancelableWhenClickOutside = false;
    public LockableBottomSheetBehavior bottomSheetBehavior;
    public MapCallback resultDataListener;
    /**
     * Created lazily by putResultData; while it is null, onDismiss skips the result listener.
     */
    public Map<String, Object> resultData;
    public DismissListener dismissListener;
    public CytavexSession session;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme());

        // On API 27 and up the window background gets two layers: an empty drawable over the dim
        // area and a white rectangle inset from the top by the display height, so white appears
        // only below that height; with heightPixels 2000 the white starts at y = 2000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                GradientDrawable dimDrawable = new GradientDrawable();

                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(Color.WHITE);
                Drawable[] layers = {dimDrawable, navigationBarDrawable};

                LayerDrawable windowBackground = new LayerDrawable(layers);
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        }
        return dialog;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    /**
     * Pixel height given to the sheet's layout params when the dialog is shown.
     */
    public abstract int getContentHeight();

    /**
     * Does nothing when detached from an activity or when the input method service is unavailable.
     */
    public void hideKeyboard(View view) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void toggleKeyboard() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;

        // Shows the keyboard if it is hidden; if it is shown, hides it only when it was shown
        // implicitly.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an CytavexActivity, or this cast throws.
        session = ((CytavexActivity) context).session;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Sheet setup waits for show time, when the design_bottom_sheet container can be found in
        // the dialog and its parent is a CoordinatorLayout.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getContentHeight();
            bottomSheet.requestLayout();

            // A fresh behavior replaces the sheet's current one and is configured before
            // setBehavior, so it attaches already expanded and locked; the parent re-layout then
            // applies height and behavior together.
            bottomSheetBehavior = new LockableBottomSheetBehavior<>();
            // 3: expanded state
            bottomSheetBehavior.setState(3);
            bottomSheetBehavior.mLocked = true;
            layoutParams.setBehavior(bottomSheetBehavior);
            coordinatorLayout.getParent().requestLayout();
        });

        // Cancelling is turned off first; in the platform Dialog, setCanceledOnTouchOutside(true)
        // turns it back on, so back press then cancels as well.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(isCancelableWhenClickOutside);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // The two-argument inflate attaches to a non-null container and then returns the
        // container, not the layout; binding and initViews use whichever view is returned.
        View rootView = inflater.inflate(getLayoutId(), container);
        ButterKnife.bind(this, rootView);
        initViews(rootView);

        return rootView;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The order is fixed: dismissListener first, then results; resultData stays filled after
        // delivery.
        if (dismissListener != null) dismissListener.onDismiss();

        if (resultDataListener != null && resultData != null) {
            resultDataListener.onDataReceived(resultData);
        }
    }

    /**
     * Installing a listener drops any results already put, so call it before putResultData or that
     * data is lost.
     */
    public void setResultDataListener(MapCallback resultDataListener) {
        this.resultDataListener = resultDataListener;
        if (resultData == null) return;
        resultData.clear();
        this.resultData = null;
    }

    public void putResultData(String key, Object data) {
        if (resultData == null) resultData = new HashMap<>();
        resultData.put(key, data);
    }
}
