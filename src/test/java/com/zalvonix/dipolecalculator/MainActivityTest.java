package com.zalvonix.dipolecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows a page, types each field's text and clicks the button beside the result; returns the result. */
    private String calculate(int page, int button, int result, Object... fieldsAndTexts) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        // Bowtie and ground plane both name their button button3, so it is looked up on its own page.
        ((View) activity.findViewById(result).getParent()).findViewById(button).performClick();
        return text(result);
    }

    @Test
    public void startShowsTheFiveCalculatorsWithTitlesAndOpensInfo() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Dipole", pager.getAdapter().getPageTitle(0));
        assertEquals("Discone", pager.getAdapter().getPageTitle(4));
        shadowOf(activity).clickMenuItem(R.id.info);
        assertEquals(AlertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linearDipole() {
        assertEquals("", calculate(0, R.id.button1, R.id.textView3, R.id.editText01, "145"));
        assertEquals("d = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(0, R.id.button1, R.id.textView3, R.id.editText02, "."));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Result:\nWavelength: λ = 2067.5 mm\nDipole length: L = 962.1 mm\nFeed point gap: g < 27.6 mm\n"
                        + "Shortening factor: K = 0.93\nRadiation resistance: R = 58.0 Ohm",
                calculate(0, R.id.button1, R.id.textView3, R.id.editText02, "10,0"));
    }

    @Test
    public void foldedDipole() {
        assertEquals("", calculate(1, R.id.button11, R.id.textView013, R.id.editText11, "145", R.id.editText12, "10"));
        assertEquals("H = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(1, R.id.button11, R.id.textView013, R.id.editText12, "0", R.id.editText13, "20"));
        assertEquals("d = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("Result:\nWavelength: λ = 2067.5 mm\nDipole length: L = 942.2 mm\nFeed point gap: g < 27.6 mm\n"
                        + "Distance: W = 902.2 mm\nShortening factor: K = 0.91\nInput impedance: R = 211.0 Ohm",
                calculate(1, R.id.button11, R.id.textView013, R.id.editText12, "10"));
    }

    @Test
    public void bowtie() {
        assertEquals("", calculate(2, R.id.button3, R.id.textView023));
        assertEquals("f = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(2, R.id.button3, R.id.textView023, R.id.editText21, "0"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Result:\nWavelength: λ = 2067.5 mm\nWidth: W = 642.1 mm\nHeight: H = 321.0 mm\n"
                        + "Feed point gap: g = 33.8 mm\nBandwidth (SWR < 2): ΔF = 25.74 MHz",
                calculate(2, R.id.button3, R.id.textView023, R.id.editText21, "145"));
    }

    @Test
    public void groundPlane() {
        assertEquals("", calculate(3, R.id.button3, R.id.textView033, R.id.editText31, "145"));
        assertEquals("d = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(3, R.id.button3, R.id.textView033, R.id.editText31, ".", R.id.editText32, "10"));
        assertEquals("f = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("Result:\nWavelength: λ = 2067.5 mm\nLength: A = 496.3 mm\nLength: B = 531.1 mm\nShortening factor: K = 0.96",
                calculate(3, R.id.button3, R.id.textView033, R.id.editText31, "145"));
    }

    @Test
    public void discone() {
        assertEquals("", calculate(4, R.id.button6, R.id.textView063));
        assertEquals("f = 0!", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(4, R.id.button6, R.id.textView063, R.id.editText61, "."));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Result:\nAngle: Ф = 60.0°\nLength: Ls = 573.4 mm\nLength: Lv = 496.6 mm\nLength: Cmax = 590.7 mm\n"
                        + "Length: Cmin = 22.9 mm\nLength: D = 413.5 mm\nDistance: S = 6.9 mm\nHighest frequency: Fmax = 616.2 MHz\n"
                        + "Optimal frequencies: ΔFopt = 170.0..420.0 MHz\n",
                calculate(4, R.id.button6, R.id.textView063, R.id.editText61, "145"));
    }

    @Test
    public void inchesChosenInSettingsLabelTheFieldsAndTakeTypedLengthsInInches() {
        String mm = calculate(0, R.id.button1, R.id.textView3, R.id.editText01, "145", R.id.editText02, "10");
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra(SettingsActivity.UNIT_INTVAL, 254));
        ShadowLooper.idleMainLooper();
        assertEquals("in", text(R.id.textView02));
        assertEquals("in", text(R.id.textView13));
        // The same wire, 10 mm thick, typed in inches: L in inches is the L in mm (962.10) divided by 25.4.
        String in = calculate(0, R.id.button1, R.id.textView3, R.id.editText01, "145", R.id.editText02, "0.3937");
        assertEquals("Dipole length: L = 962.1 mm", mm.split("\n")[2]);
        assertEquals("Dipole length: L = 37.878 in", in.split("\n")[2]);
    }

    @Test
    public void shownResultSurvivesRecreation() {
        String result = calculate(0, R.id.button1, R.id.textView3, R.id.editText01, "145", R.id.editText02, "10");
        activity = controller.recreate().get();
        assertEquals(result, text(R.id.textView3));
    }
}
