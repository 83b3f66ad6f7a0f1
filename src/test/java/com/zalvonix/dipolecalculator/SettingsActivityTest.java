package com.zalvonix.dipolecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void storesMmWhenUnsetAndHandsBackInches() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        assertEquals(10, PrefManager.getInt(activity, "measurement multiplayer"));
        assertEquals(R.id.radioButton, group.getCheckedRadioButtonId());

        group.check(R.id.radioButton2);
        assertEquals(254, PrefManager.getInt(activity, "measurement multiplayer"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(254, shadowOf(activity).getResultIntent().getIntExtra(SettingsActivity.UNIT_INTVAL, 0));
        assertTrue(activity.isFinishing());
    }
}
