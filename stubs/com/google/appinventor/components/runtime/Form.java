// Stand-in for App Inventor's runtime Form: the Activity of a screen. It lays out the screen's
// components in one column, runs the screen's $define(), then fires the screen's Initialize.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public abstract class Form extends Activity implements Component {
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    public abstract void $define();

    public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    public void Title(String title) {
        setTitle(title);
    }
}
