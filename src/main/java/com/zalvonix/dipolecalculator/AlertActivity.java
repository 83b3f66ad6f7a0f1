/*
 * Shows a screen with an HTML-formatted text about the calculator's limitations. Its links can be
 * tapped, and an action-bar Up button closes the screen.
 */
package com.zalvonix.dipolecalculator;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class AlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alert);

        TextView alertText = findViewById(R.id.alertxtView);
        // The null image getter and tag handler mean only the tags that Html supports are
        // rendered. LinkMovementMethod lets the anchors in the string open when tapped.
        alertText.setText(Html.fromHtml(getResources().getString(R.string.info_limitations), null, null));
        alertText.setMovementMethod(LinkMovementMethod.getInstance());

        // получаем экземпляр ActionBar и включаем домашней кнопки
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    
    @Override
    public boolean onSupportNavigateUp(){
        // Finishing returns to the screen below. Returning true tells the support library the
        // navigation was handled.
        finish();
        return true;
    }
}
