/*
 * Activity that inflates the PIN layout and then registers a PinListener on the layout's
 * PFCodeView. setListener has to follow setContentView, because findViewById finds nothing before
 * the layout is set.
 */
package com.e.MahaLaxmiMatkaApp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.MahaLaxmiMatkaApp.views.PFCodeView;

/**
 * PIN screen that Splash opens when "pinenter" is "1": shows the PIN dots of a PFCodeView.
 */
public final class SecurityPin extends AppCompatActivity {

    public PFCodeView codeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pin);
        codeView = findViewById(R.id.codeview);
        codeView.setListener(new PinListener() {
        });
    }

    // PFCodeView only checks that its listener is of this type; it declares no callbacks.
    public interface PinListener extends PFCodeView.CodeListener {
    }
}
