package com.zalvonix.dipolecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    @Test
    public void showsTheLimitationsWithALinkAndUpCloses() {
        AlertActivity activity = Robolectric.buildActivity(AlertActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.alertxtView);
        assertTrue(text.getText().toString().contains("approximate"));
        assertFalse(text.getText().toString().contains("<"));
        Spanned spanned = (Spanned) text.getText();
        assertEquals(1, spanned.getSpans(0, spanned.length(), URLSpan.class).length);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
