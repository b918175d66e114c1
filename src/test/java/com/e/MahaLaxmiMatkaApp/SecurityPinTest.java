/*
 * Opens SecurityPin with screen extra "1" under Robolectric and checks its PFCodeView: it starts
 * with four unchecked boxes, rebuilds to six boxes while dropping the typed code, and clear()
 * unchecks every box and empties the code.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.e.MahaLaxmiMatkaApp.views.PFCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityPinTest {

    @Test
    public void pinDotsRebuildAndClear() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityPin.class).putExtra("screen", "1");
        SecurityPin pin = Robolectric.buildActivity(SecurityPin.class, intent).setup().get();
        PFCodeView dots = pin.findViewById(R.id.codeview);
        assertEquals(4, dots.getChildCount());
        for (CheckBox box : dots.checkBoxes) {
            assertFalse(box.isChecked());
        }

        // The code is preset to "12", so the zero asserted below shows that setCodeLength discards
        // existing input rather than keeping it.
        dots.code = "12";
        dots.setCodeLength(6);
        assertEquals(6, dots.getChildCount());
        assertEquals(0, dots.getInputCodeLength());

        // One box is checked and the code is set to "123", so clear() has to undo both.
        dots.checkBoxes.get(2).setChecked(true);
        dots.code = "123";
        dots.clear();
        assertTrue(dots.checkBoxes.stream().noneMatch(CheckBox::isChecked));
        assertEquals("", dots.getCode());
    }
}
