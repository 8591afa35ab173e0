/*
 * Turns an EditText into a one-line box with a search key. A TextWatcher forwards each finished
 * text change to the listener. An editor-action listener forwards the keyboard action as a search.
 * Both pass the current text from getContent.
 */
package com.lorlano.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/** A one-line search box: tells its listener each change of the text and the keyboard's search action. */
public class SearchView extends EditText {

    public interface SearchListener {
        void onTextChanged(String content);

        void onSearch(String content);
    }

    private SearchListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single line keeps Enter from adding a newline, so the keyboard shows an action key
        // instead.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including text set from code, and does nothing while
                // no listener is set.
                if (listener != null) listener.onTextChanged(getContent());
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false without a listener leaves the action to the default handling.
                if (listener == null) return false;
                // The actionId is not checked, so any editor action is reported as a search.
                listener.onSearch(getContent());
                return true;
            }
        });
    }

    public void setSearchViewListener(SearchListener listener) {
        this.listener = listener;
    }

    public String getContent() {
        // Gives the raw text, untrimmed, and "" when the box is empty.
        return getText().toString();
    }
}
