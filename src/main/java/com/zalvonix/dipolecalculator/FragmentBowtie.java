/*
 * Computes bow-tie antenna dimensions for a frequency typed in megahertz and prints them as text.
 * A button click checks the field and reads the stored unit setting through PrefManager to choose
 * millimetres or inches and the number of decimals. It then passes the frequency to
 * Resolve.Calculate_Bowtie, and scales and rounds each array element before building one result
 * string. The shown text goes into the instance state and is put back when the view is recreated.
 */
package com.zalvonix.dipolecalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FragmentBowtie extends Fragment{
    TextView textView023;
    /**
     * Divisor from millimetres to the shown unit: 1 for millimetres, 25.4 for inches.
     */
    double fSizeMultiplier;
    int scale0 = 0;
    /**
     * Decimal places for the lengths: 1 in millimetres, 3 in inches.
     */
    int scale1 = 1;
    String sMeasureUnit;
    String Result;

    public static FragmentBowtie newInstance() {
        return new FragmentBowtie();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bowtie, container, false);
        final TextView editText21 = v.findViewById(R.id.editText21);
        textView023 = v.findViewById(R.id.textView023);
        if (savedInstanceState != null) {
            textView023.setText(savedInstanceState.getString("result_save"));
        }
        Button button3 = v.findViewById(R.id.button3);

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fstring = editText21.getText().toString();
                // A frequency of 0, or text that is no number, is refused like an empty field.
                if (fstring.isEmpty() || fstring == null || !(Resolve.parse(fstring) > 0)) {
                    Toast.makeText(getActivity().getApplicationContext(), "f = 0!", Toast.LENGTH_SHORT).show();
                } else {
                    // The stored value picks the unit: 0 and 10 mean millimetres, 254 means
                    // inches.
                    int i = PrefManager.getInt(getActivity().getApplicationContext(), "measurement multiplayer");
                    sMeasureUnit = getString(R.string.mm);
                    switch(i)
                    {
                        // A stored 0 is rewritten as 10, so later clicks go straight to the
                        // millimetre case.
                        case 0:
                            sMeasureUnit = getResources().getString(R.string.mm);
                            PrefManager.setInt(getActivity().getApplicationContext(), "measurement multiplayer", 10);
                            fSizeMultiplier = 1;
                            scale1 = 1;
                            scale0 = 0;
                            break;
                        case 10:
                            sMeasureUnit = getResources().getString(R.string.mm);
                            fSizeMultiplier = 1;
                            scale1 = 1;
                            scale0 = 0;
                            break;
                        case 254:
                            sMeasureUnit = getResources().getString(R.string.inch);
                            fSizeMultiplier = 25.4;
                            scale1 = 3;
                            scale0 = 2;
                            break;
                        default:
                            break;
                    }
                    hideKeyboardFrom(getContext(), getView().getRootView());
                    Result = getString(R.string.result) + ":\n";
                    // Commas become points, so a decimal comma such as 433,92 parses as 433.92.
                    double mhz = Double.parseDouble(editText21.getText().toString().replace(',', '.'));
                    double[] tmpResult = Resolve.Calculate_Bowtie(mhz);

                    // Element 0 is the wavelength. In inches, 500 / 25.4 = 19.68503… is rounded to
                    // 19.685; in millimetres, 123.46 becomes 123.5.
                    double lambdaMeasured = (tmpResult[0]/fSizeMultiplier);
                    BigDecimal lambda = new BigDecimal(lambdaMeasured).setScale(scale1, RoundingMode.HALF_UP);
                    double len = lambda.doubleValue();

                    // Elements 1 and 2 are width and height, rounded half-up in the same way as
                    // the wavelength.
                    double WMeasured = (tmpResult[1]/fSizeMultiplier);
                    BigDecimal W = new BigDecimal(WMeasured).setScale(scale1, RoundingMode.HALF_UP);
                    double width = W.doubleValue();

                    double HMeasured = (tmpResult[2]/fSizeMultiplier);
                    BigDecimal H = new BigDecimal(HMeasured).setScale(scale1, RoundingMode.HALF_UP);
                    double height = H.doubleValue();

                    double gMeasured = (tmpResult[3]/fSizeMultiplier);
                    // Unlike the other lengths, the gap rounds away from zero for any leftover
                    // fraction, so at scale 1 the value 1.21 becomes 1.3.
                    BigDecimal G = new BigDecimal(gMeasured).setScale(scale1, RoundingMode.UP);
                    double gap = G.doubleValue();

                    // Element 4 is the bandwidth in megahertz. It is not divided by the unit and
                    // always keeps two decimals.
                    double deltaProc = tmpResult[4];

                    BigDecimal deltaPr = new BigDecimal(deltaProc).setScale(2, RoundingMode.HALF_UP);
                    double dPr = deltaPr.doubleValue();


                    // Each line of the result is a label, a symbol, the rounded value and the unit
                    // name. The lines are joined with newlines, and the last line has no trailing
                    // newline.
                    Result += getString(R.string.length_of_wave) + ": " + "\u03BB" + " = " + String.valueOf(len) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.width) + ": " + "W" + " = " + String.valueOf(width) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.height) + ": " + "H" + " = " + String.valueOf(height) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.gap_feed_point) + ": " + "g" + " = " + String.valueOf(gap) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.bandwith) + " (SWR < 2)" + ": " + "\u0394F" + " = " + String.valueOf(dPr) + " " + getString(R.string.MHz);
                    textView023.setText(Result);
                }
            }
        });
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the displayed text is kept under result_save. onCreateView reads it back, so the
        // numbers are not recomputed.
        savedInstanceState.putString("result_save", textView023.getText().toString());
    }

    public void hideKeyboardFrom(Context context, View view) {
        // The window token is taken from the root view passed by the click handler.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
