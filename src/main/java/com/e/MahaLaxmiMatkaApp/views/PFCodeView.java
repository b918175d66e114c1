/*
 * A row of checkbox dots for entering a PIN. The view inflates its layout and then builds
 * codeLength checkboxes with equal margins, while the entered code is kept as a string. Changing
 * the length rebuilds the dots and resets the code, and clear empties the code and unchecks the
 * dots without rebuilding them.
 */
package com.e.MahaLaxmiMatkaApp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.e.MahaLaxmiMatkaApp.R;
import com.e.MahaLaxmiMatkaApp.SecurityPin.PinListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PFCodeView extends LinearLayout {

    /**
     * One checkbox per dot, in display order; the list is emptied and refilled by every rebuild.
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * The entered code. getInputCodeLength reports its length, so "12" gives 2, and both clear and
     * rebuildBoxes reset it to "".
     */
    public String code = "";
    public int codeLength = 4;
    /**
     * Optional. When set, it must also be a PinListener, or clear and rebuildBoxes throw
     * ClassCastException.
     */
    public CodeListener listener;

    public PFCodeView(Context c, AttributeSet attrs) {
        super(c, attrs);
        inflate(getContext(), R.layout.view_code_pf_lockscreen, this);
        // Builds the default 4 dots after the layout has been inflated.
        rebuildBoxes();
    }

    /**
     * Set the number of dots (default 4) and rebuild them
     *
     * @param l length
     */
    public void setCodeLength(int l) {
        // There is no range check: 0 or a negative length makes the loop add no dots.
        codeLength = l;
        rebuildBoxes();
    }

    /**
     * Clear the entered code and uncheck all dots
     */
    public void clear() {
        if (listener != null) {
            // Only the listener's type is checked; it declares no callbacks.
            Objects.requireNonNull((PinListener) listener);
        }
        code = "";
        for (CheckBox c : checkBoxes) {
            c.setChecked(false);
        }
    }

    public final void rebuildBoxes() {
        // This also removes the views inflated from the layout in the constructor, so only the
        // checkboxes remain as children.
        removeAllViews();
        checkBoxes.clear();
        code = "";

        for (int i = 0; i < codeLength; i++) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // The checkbox is inflated without a parent, so its XML layout params are dropped and
            // have to be set explicitly below.
            @SuppressLint("InflateParams") CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.view_pf_code_checkbox, null);
            int margin = getResources().getDimensionPixelSize(R.dimen.code_fp_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            checkBox.setLayoutParams(params);
            checkBox.setChecked(false);
            addView(checkBox);
            checkBoxes.add(checkBox);
        }

        if (listener != null) {
            // Only the listener's type is checked; it declares no callbacks.
            Objects.requireNonNull((PinListener) listener);
        }
    }

    public String getCode() {
        return code;
    }

    public int getInputCodeLength() {
        return code.length();
    }

    /**
     * Set the listener
     * @param listener listener
     */
    public void setListener(CodeListener listener) {
        // Setting the listener checks nothing; the PinListener cast happens only at the next clear
        // or rebuild.
        this.listener = listener;
    }

    public interface CodeListener {
    }
}
