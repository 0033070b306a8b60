/*
 * Drives PinValidationListener through its click handler with real EditText fields and a
 * ParentalControlDatabase. Each step sets the texts, builds a new listener and clicks it. It then
 * checks the field errors, the count of successful callbacks and the stored parental password.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import app.callbacks.ActionCallback;
import app.query.ParentalControlDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PIN dialog: a new PIN needs two equal entries and is saved; unlocking needs the saved PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinValidationListenerTest {
    /**
     * Counts successes across every click in the test; onFailure does nothing, so only successes
     * are asserted.
     */
    private int successes;

    private final ActionCallback callback = new ActionCallback() {
        @Override public void onSuccess() { successes++; }
        @Override public void onFailure() { }
    };

    private void click(Context c, ParentalControlDatabase db, boolean isNew, String pin, String repeat, String saved,
                       EditText field, EditText repeatField) {
        field.setText(pin);
        repeatField.setText(repeat);
        // Passes null as the clicked view, so the test relies on onClick not reading it.
        new PinValidationListener(field, isNew, repeatField, c, db, callback, new Dialog(c), saved).onClick(null);
    }

    @Test
    public void newPinAndUnlock() {
        Context c = RuntimeEnvironment.getApplication();
        ParentalControlDatabase db = new ParentalControlDatabase(c);
        EditText pin = new EditText(c);
        EditText repeat = new EditText(c);

        click(c, db, true, "", "1234", "", pin, repeat);
        assertEquals(c.getString(com.velbevel.hulkxtream.R.string.required), pin.getError().toString());
        // A new pin field is swapped in so the error from the previous step does not carry over;
        // repeat keeps its field, and that field's mismatch error is then checked.
        click(c, db, true, "1234", "4321", "", pin = new EditText(c), repeat);
        assertEquals(c.getString(com.velbevel.hulkxtream.R.string.mismatch), repeat.getError().toString());
        assertEquals(0, successes);
        // A rejected new PIN leaves the stored password empty.
        assertEquals("", db.getParentalPassword());

        click(c, db, true, "1234", "1234", "", pin, repeat = new EditText(c));
        assertEquals(1, successes);
        assertEquals("1234", db.getParentalPassword());

        // With isNew false, the entry is compared with the saved "1234", and the repeat field is
        // left empty.
        click(c, db, false, "9999", "", "1234", pin = new EditText(c), repeat);
        assertEquals(c.getString(com.velbevel.hulkxtream.R.string.invalid_password), pin.getError().toString());
        assertEquals(1, successes);
        click(c, db, false, "1234", "", "1234", pin = new EditText(c), repeat);
        assertNull(pin.getError());
        assertEquals(2, successes);
    }
}
