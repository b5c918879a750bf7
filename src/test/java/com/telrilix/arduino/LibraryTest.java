/*
 * Checks helper classes on their own: CustomAlert's title, message and closing button, Common's
 * two title setters, and a PQuestion round trip through a Parcel.
 */
package com.telrilix.arduino;

import android.app.Activity;
import android.os.Parcel;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.draberex.commons.Common;
import com.draberex.dialogs.CustomAlert;
import com.draberex.objects.PQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void customAlertShowsItsTextsAndItsButtonDismissesIt() {
        // A plain Activity is enough as the dialog's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAlert alert = new CustomAlert(activity, "Title", "Message", "Close");
        alert.show();

        assertEquals("Title", shadowOf(alert).getTitle());
        assertEquals("Message", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        Button button = (Button) alert.findViewById(R.id.inAppOK);
        assertEquals("Close", button.getText().toString());
        button.performClick();
        assertFalse(alert.isShowing());
    }

    @Test
    public void titleHelpersSetTheTitleOnAnAppCompatScreen() {
        HomePage home = App.start();
        Common common = new Common(home);
        // setTitle upper-cases the text before it reaches the action bar, so servo shows as SERVO.
        common.setTitle("servo");
        assertEquals("SERVO", App.title(home));

        Toolbar untitled = new Toolbar(home);
        // setToolbarTitle puts the text on the given toolbar as it is, without upper-casing it.
        common.setToolbarTitle(untitled, home, "Wire");
        assertEquals("Wire", untitled.getTitle().toString());
    }

    @Test
    public void questionPassesThroughAParcel() {
        PQuestion question = pass(new PQuestion("Pin?", "13", "12", true));
        assertEquals("Pin?", question.getQuestion());
        assertEquals("13", question.getuAnswer());
        assertEquals("12", question.getcAnswer());
        assertTrue(question.getCorrectWrong());

        // A null flag comes back from the parcel as false, and a null user answer passes through
        // without failing.
        assertFalse(pass(new PQuestion("Pin?", null, "12", null)).getCorrectWrong());
    }

    /**
     * Writes the question, moves the parcel back to its start, and reads it again through CREATOR;
     * without setDataPosition(0), reading would begin after the written data.
     */
    static PQuestion pass(PQuestion question) {
        Parcel parcel = Parcel.obtain();
        question.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return PQuestion.CREATOR.createFromParcel(parcel);
    }
}
