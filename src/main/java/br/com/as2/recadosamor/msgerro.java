/*
 * Builds its view tree in code rather than from a layout: a scrolling TextView filled from
 * starter._logs.
 */
package br.com.as2.recadosamor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The error screen that starter's Application_Error opens: it shows the captured log, with the
 * crash's stack trace at its end.
 */
public class msgerro extends Activity {
    static msgerro mostCurrent;
    public TextView _lblog = null;

    public static Class<?> getObject() {
        return msgerro.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        ScrollView scroll = new ScrollView(this);
        _lblog = new TextView(this);
        // The log is read once at creation, so lines logged later do not appear unless the
        // activity is created again.
        _lblog.setText(starter._logs.ToString());
        scroll.addView(_lblog);
        setContentView(scroll);
    }
}
