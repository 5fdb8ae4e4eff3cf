// Stand-in for App Inventor's runtime TextBox: an EditText in its form.
package com.google.appinventor.components.runtime;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TextBox implements Component {
    private final EditText view;

    public TextBox(Form container) {
        view = new EditText(container);
        container.layout.addView(view);
    }

    public String Text() {
        return view.getText().toString();
    }

    public void Text(String text) {
        view.setText(text);
    }

    public void MultiLine(boolean multiLine) {
        view.setSingleLine(!multiLine);
    }

    public void HideKeyboard() {
        view.getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
