/*
 * Extends CytavexEditText so that it starts filled with the Miles&Smiles prefix and hands later
 * edits to MilesAndSmilesTextWatcher.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.constants.AppConstants;
import app.tordelin.detail.text.MilesAndSmilesTextWatcher;

public class CytavexMilesAndSmilesEditText extends CytavexEditText {

    public CytavexMilesAndSmilesEditText(Context context) {
        this(context, null);
    }

    public CytavexMilesAndSmilesEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexMilesAndSmilesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The prefix is set before the watcher is added, so this initial text never passes through
        // the watcher.
        setText(AppConstants.MILES_AND_SMILES_PREFIX);
        addTextChangedListener(new MilesAndSmilesTextWatcher(this));
    }
}
