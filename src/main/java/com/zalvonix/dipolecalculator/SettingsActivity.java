/*
 * Lets the user pick a size multiplier of 10 or 254, kept in preferences under the key
 * "measurement multiplayer". On open it reads the stored value, writes 10 when it finds 0, and
 * checks the matching button. A new pick is stored and returned under UNIT_INTVAL with RESULT_OK,
 * and then the screen closes.
 */
package com.zalvonix.dipolecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

public class SettingsActivity extends Activity {
    public final static String UNIT_INTVAL = "UNIT_INTVAL";

    int iSizeMultiplier;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final RadioGroup rb_rg = findViewById(R.id.radioGroup);
        iSizeMultiplier = PrefManager.getInt(getApplicationContext(), "measurement multiplayer");
        // A stored 0 counts as unset, so 10 is written back for later reads.
        if (iSizeMultiplier == 0)
        {
            iSizeMultiplier = 10;
            PrefManager.setInt(getApplicationContext(), "measurement multiplayer", iSizeMultiplier);
        }
        switch(iSizeMultiplier)
        {
            case 10:
                rb_rg.check(R.id.radioButton);
                break;
            case 254:
                rb_rg.check(R.id.radioButton2);
                break;
            // Any other stored value leaves no button checked.
            default:
                break;

        }


        // The listener is attached after the check call above, so the initial selection does not
        // fire it, store the value again and close the screen at once.
        rb_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent intent = new Intent();
                switch (checkedId) {
                    case R.id.radioButton:
                        iSizeMultiplier = 10;
                        PrefManager.setInt(getApplicationContext(), "measurement multiplayer", iSizeMultiplier);
                        intent.putExtra(UNIT_INTVAL, iSizeMultiplier);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case R.id.radioButton2:
                        iSizeMultiplier = 254;
                        PrefManager.setInt(getApplicationContext(), "measurement multiplayer", iSizeMultiplier);
                        intent.putExtra(UNIT_INTVAL, iSizeMultiplier);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    // An unknown id stores nothing and keeps the screen open.
                    default:
                        break;
                }
            }
        });
    }
}
