/*
 * Passes each change of an EditText's text to an RxJava ObservableEmitter as the whole current
 * string; beforeTextChanged and onTextChanged do nothing. Nothing here removes the watcher or
 * completes the emitter.
 */
package app.shared.core.ui.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.ObservableEmitter;

/**
 * Emits the edit text's whole text after each change.
 */
public class TextChangesWatcher implements TextWatcher {

    public final EditText editText;
    public final ObservableEmitter<String> emitter;

    public TextChangesWatcher(EditText editText, ObservableEmitter<String> emitter) {
        this.editText = editText;
        this.emitter = emitter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString takes the text at this moment, so typing "ab" emits "a" and then "ab", and
        // changes made in code are emitted as well.
        emitter.onNext(s.toString());
    }
}
