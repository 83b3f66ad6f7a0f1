/*
 * Works out a wavelength, a dipole length, a feed-point gap, a factor K and a resistance R from a
 * number f and a size d. The click handler rejects bad input, converts d to millimetres according
 * to the stored unit preference and calls Resolve.Calculate_LinearDipole. It then converts the
 * lengths back, rounds them and writes one text block. That text is saved with the instance state
 * and shown again after recreation.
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

public class FragmentLinearDipole extends Fragment {
	
	/**
	 * Rounding places for lengths: 1 when working in millimetres and 3 in inches.
	 */
	int scale1 = 1;
	int scale0 = 0;
	String sMeasureUnit;
	/**
	 * Millimetres per entered unit, 1.0 or 25.4, used to scale d up and the returned lengths down.
	 */
	double fSizeMultiplier;
	String Result;
	TextView textView3;

	public static FragmentLinearDipole newInstance() {
		return new FragmentLinearDipole();
		}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_linear_dipole, container, false);
        final TextView editText01 = view.findViewById(R.id.editText01);
        final TextView editText02 = view.findViewById(R.id.editText02);
        textView3 = view.findViewById(R.id.textView3);
        // A recreated fragment shows the result it had before.
        if (savedInstanceState != null) {
            textView3.setText(savedInstanceState.getString("result_save"));
        }
        
        Button button1 = view.findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Reports only the first empty or refused field. Both must hold a number before
				// anything is computed, and f must be above 0.
				if(editText01.getText().toString().isEmpty() || editText01.getText().toString() == null || !(Resolve.parse(editText01.getText().toString()) > 0)) {
					Toast.makeText(getActivity().getApplicationContext(), "f = 0!", Toast.LENGTH_SHORT).show();
				}
				else {
					// Only a non-number d is rejected; f, by contrast, must also be above 0.
					if(editText02.getText().toString().isEmpty() || editText02.getText().toString() == null || Double.isNaN(Resolve.parse(editText02.getText().toString()))) {
						Toast.makeText(getActivity().getApplicationContext(), "d = 0!", Toast.LENGTH_SHORT).show();
					}
					else {
							int i;
							// 10 means millimetres and 254 means inches. 0 is taken as millimetres
							// and replaced by 10 in the stored preference.
							i = PrefManager.getInt(getActivity().getApplicationContext(), "measurement multiplayer");
							sMeasureUnit = getString(R.string.mm);
							switch (i) 
							{
								case 0:
									sMeasureUnit = getResources().getString(R.string.mm);
									PrefManager.setInt(getActivity().getApplicationContext(), "measurement multiplayer", 10);
									fSizeMultiplier = 1.0;
									scale1 = 1;
									scale0 = 0;
									break;
								case 10:
									sMeasureUnit = getResources().getString(R.string.mm);
									fSizeMultiplier = 1.0;
									scale1 = 1;
									scale0 = 0;
									break;
								case 254:
									sMeasureUnit = getResources().getString(R.string.inch);
									fSizeMultiplier = 25.4;
									scale1 = 3;
									scale0 = 2;
									break;
							}
							hideKeyboardFrom(getContext(), getView().getRootView());
							Result = getString(R.string.result) + ":\n";

							// Both fields accept a decimal comma, as "3,2" parses as 3.2. Only d
							// is multiplied, so in inch mode 0.5 becomes 12.7 mm.
							double[] ResultValue = Resolve.Calculate_LinearDipole(Double.parseDouble(editText01.getText().
									toString().replace(',', '.')), Double.parseDouble(editText02.getText().
									toString().replace(',', '.')) * fSizeMultiplier);
							
							// Indices 0 to 2 are lengths in millimetres, turned back into the
							// user's unit and rounded half up. For example, 1000.0 mm in inch mode
							// gives 39.37, because 39.370078… is cut to 3 places and then printed
							// as a double.
							double mResultLambda = ResultValue[0]/fSizeMultiplier;
							double mResultL = new BigDecimal(mResultLambda).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							double mResultLhalf = ResultValue[1]/fSizeMultiplier;
							double mResultLh = new BigDecimal(mResultLhalf).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							
							double mResultFlength = ResultValue[2]/fSizeMultiplier;
							double mResultFl = new BigDecimal(mResultFlength).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							
							// Index 3 is K, rounded to 2 decimals, and index 4 is R, rounded to
							// whole ohms. Neither is scaled by the unit.
							double RoundK = new BigDecimal(ResultValue[3]).setScale(2, RoundingMode.HALF_UP).doubleValue();
							
							double RoundR = new BigDecimal(ResultValue[4]).setScale(0, RoundingMode.HALF_UP).doubleValue();
							
							Result += getString(R.string.length_of_wave)+": λ = "+String.valueOf(mResultL)+" "+sMeasureUnit+"\n";
							Result += getString(R.string.dipole_length)+": L = "+String.valueOf(mResultLh)+" "+sMeasureUnit+"\n";
							// The gap is shown as a limit, "g <", not as an exact size.
							Result += getString(R.string.gap_feed_point)+": g < "+String.valueOf(mResultFl)+" "+sMeasureUnit+"\n";
							Result += getString(R.string.adjustment_factor)+": K = "+String.valueOf(RoundK)+"\n";
							Result += getString(R.string.radiating_impedance)+": R = "+String.valueOf(RoundR)+" "+getString(R.string.ohm);
							
							textView3.setText(Result);
					}
				}
			}
		});
        return view;
	}

	/**
	 * Updates the d unit label and the multiplier from the preference after the view is made. The
	 * label is found through the activity, and a stored 0 is not matched here.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int i;
		i = PrefManager.getInt(getActivity().getApplicationContext(), "measurement multiplayer");
		TextView textView02 = getActivity().findViewById(R.id.textView02);
		switch (i) 
		{
			case 10:
				textView02.setText(getResources().getString(R.string.mm));
				fSizeMultiplier = 1.0;
				break;
			case 254:
				textView02.setText(getResources().getString(R.string.inch));
				fSizeMultiplier = 25.4;
				break;
		}
	}
	
	/**
	 * Saves the displayed result under the key that onCreateView restores.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("result_save", textView3.getText().toString()); 
	}
	
	/**
	 * Dismisses the soft keyboard from the window of the given view.
	 */
	public void hideKeyboardFrom(Context context, View view) {
	    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
