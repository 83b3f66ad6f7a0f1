/*
 * Computes discone antenna dimensions for a frequency typed in megahertz and prints them as text.
 * A button click checks the field and reads the stored unit setting through PrefManager to choose
 * millimetres or inches and the number of decimals. It then passes the frequency to
 * Resolve.Calculate_Discone and converts and rounds the array elements. Finally it joins them into
 * a result string whose order differs from the array order. The shown text goes into the instance
 * state and is put back when the view is recreated.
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

public class FragmentDiscone extends Fragment{
    TextView textView063;
    /**
     * Divisor from millimetres to the shown unit: 1 for millimetres, 25.4 for inches.
     */
    double fSizeMultiplier;
    String sMeasureUnit;
    String Result;
    int scale0 = 0;
    /**
     * Decimal places for the rounded values: 1 in millimetres, 3 in inches.
     */
    int scale1 = 1;

    public static FragmentDiscone newInstance() {
        return new FragmentDiscone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discone, container, false);
        final TextView editText61 = v.findViewById(R.id.editText61);
        textView063 = v.findViewById(R.id.textView063);
        if (savedInstanceState != null) {
            textView063.setText(savedInstanceState.getString("result_save"));
        }
        Button button6 = v.findViewById(R.id.button6);

        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fstring = editText61.getText().toString();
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
                    // Commas become points, so a decimal comma such as 1200,5 parses as 1200.5.
                    double mhz = Double.parseDouble(editText61.getText().toString().replace(',', '.'));
                    double[] tmpResult = Resolve.Calculate_Discone(mhz);

                    // Element 1 is the cone angle in degrees. It is not divided by the unit, yet
                    // it still takes the unit's decimal places, so in inches it shows three.
                    double grad = (tmpResult[1]);
                    // HALF_EVEN sends an exact half to the even neighbour, so 2.25 becomes 2.2 at
                    // scale 1. Most doubles are not exact halves, so they round to the nearest
                    // value.
                    BigDecimal Grad = new BigDecimal(grad).setScale(scale1, RoundingMode.HALF_EVEN);
                    double gradus = Grad.doubleValue();

                    // Elements 2 to 7 are lengths: D, Cmax, Cmin, Lv, Ls and S. Each is divided
                    // into the chosen unit and rounded the same way; for example, 300 mm in inches
                    // is 11.811.
                    double diam = (tmpResult[2]/fSizeMultiplier);
                    BigDecimal DIAM = new BigDecimal(diam).setScale(scale1, RoundingMode.HALF_EVEN);
                    double d = DIAM.doubleValue();

                    double Cmax= (tmpResult[3]/fSizeMultiplier);
                    BigDecimal CMAX = new BigDecimal(Cmax).setScale(scale1, RoundingMode.HALF_EVEN);
                    double Cm = CMAX.doubleValue();

                    double Cmin= (tmpResult[4]/fSizeMultiplier);
                    BigDecimal CMIN = new BigDecimal(Cmin).setScale(scale1, RoundingMode.HALF_EVEN);
                    double Cn = CMIN.doubleValue();

                    double Lv= (tmpResult[5]/fSizeMultiplier);
                    BigDecimal LV = new BigDecimal(Lv).setScale(scale1, RoundingMode.HALF_EVEN);
                    double lv = LV.doubleValue();

                    double Ls= (tmpResult[6]/fSizeMultiplier);
                    BigDecimal LS = new BigDecimal(Ls).setScale(scale1, RoundingMode.HALF_EVEN);
                    double ls = LS.doubleValue();

                    double S= (tmpResult[7]/fSizeMultiplier);
                    BigDecimal SS = new BigDecimal(S).setScale(scale1, RoundingMode.HALF_EVEN);
                    double s = SS.doubleValue();

                    // Element 8 is the highest frequency in megahertz. It is not divided by the
                    // unit and keeps one decimal in both units.
                    double fMax= tmpResult[8];
                    BigDecimal FMax = new BigDecimal(fMax).setScale(1, RoundingMode.HALF_EVEN);
                    double Fmax = FMax.doubleValue();

                    // Elements 9 and 10 bound the optimum frequency range. They are printed as
                    // Double.toString writes them, without rounding.
                    double fMinOpt= tmpResult[9];
                    double fMaxOpt= tmpResult[10];

                    // The lines print in the order angle, Ls, Lv, Cmax, Cmin, D, S, Fmax and then
                    // the range, not in array order. Every line, including the last, ends with a
                    // newline.
                    Result += getString(R.string.angle) + ": " + "\u0424 = " + String.valueOf(gradus) + "\u00B0\n";
                    Result += getString(R.string.length) + ": " + "Ls = " + String.valueOf(ls) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.length) + ": " + "Lv = " + String.valueOf(lv) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.length) + ": " + "Cmax = " + String.valueOf(Cm) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.length) + ": " + "Cmin = " + String.valueOf(Cn) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.length) + ": " + "D = " + String.valueOf(d) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.distance) + ": " + "S = " + String.valueOf(s) + " " + sMeasureUnit + "\n";
                    Result += getString(R.string.high_frequency) + ": " + "Fmax = " + String.valueOf(Fmax) + " " + getString(R.string.MHz) + "\n";
                    Result += getString(R.string.opt_frequency) + ": " + "\u0394Fopt = " + String.valueOf(fMinOpt) + ".." + String.valueOf(fMaxOpt) + " " + getString(R.string.MHz) + "\n";
                    textView063.setText(Result);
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
        savedInstanceState.putString("result_save", textView063.getText().toString());
    }

    public void hideKeyboardFrom(Context context, View view) {
        // The window token is taken from the root view passed by the click handler.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
