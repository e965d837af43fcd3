package com.cytavex.androidside.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;

/**
 * The pop-up of a promotion banner or campaign: the banner's HTML text (AppConstants.WEB_VIEW_SOURCE)
 * in a web view, under the banner's title ("title"). The caller hands over its session.
 */
public class BannerWebDialogFragment extends WebViewDialogFragment {

    public CytavexSession session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String title = getArguments().getString("title");
        if (!TextFormatter.isNullOrEmpty(title)) {
            CytavexTextView titleView = new CytavexTextView(requireContext());
            titleView.setText(title);
            ((ViewGroup) view).addView(titleView, 0);
        }
        return view;
    }
}
