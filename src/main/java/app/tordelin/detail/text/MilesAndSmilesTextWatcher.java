/*
 * Rewrites a number input on each text change so that it starts with a fixed prefix, and places
 * the cursor after that prefix. The CytavexEditText comes either from
 * SavedPassengerDetailActivity's input layout or is passed in directly, in which case activity
 * stays null. Only onTextChanged does any work.
 */
package app.tordelin.detail.text;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytavex.androidside.presentation.screen.tordelin.activity.SavedPassengerDetailActivity;
import com.cytavex.androidside.presentation.widget.CytavexEditText;

import app.constants.AppConstants;

public class MilesAndSmilesTextWatcher implements TextWatcher {

    public final SavedPassengerDetailActivity activity;

    // The edit text that keeps the prefix: the activity's Miles&Smiles input, or the
    // CytavexMilesAndSmilesEditText the watcher is built for.
    public final CytavexEditText editText;

    /**
     * The edit text is read from the activity's input layout at construction, so that layout must
     * already exist.
     */
    public MilesAndSmilesTextWatcher(SavedPassengerDetailActivity activity) {

        this.activity = activity;
        this.editText = activity.milesAndSmilesInputLayout.getInputEditText();
    }

    public MilesAndSmilesTextWatcher(CytavexEditText editText) {
        this.activity = null;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Keeps the Miles&Smiles prefix in front of the input and the cursor after it
        if (!s.toString().contains(AppConstants.MILES_AND_SMILES_PREFIX)) {

            // Text without the prefix has every T and K removed and gets the prefix put in front;
            // for example, typed "12K3" becomes the prefix followed by "123".
            String milesAndSmiles = s.toString().replace("T", "").replace("K", "");
            editText.setText(AppConstants.MILES_AND_SMILES_PREFIX + milesAndSmiles);
        }

        // Text shorter than two characters is reset to just the prefix, with the cursor placed at
        // index 2.
        if (editText.length() < 2) {
            editText.setText(AppConstants.MILES_AND_SMILES_PREFIX);
            editText.setSelection(2);
        }

        if (s.length() == 1 || s.length() == 2) {
            editText.setSelection(2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
