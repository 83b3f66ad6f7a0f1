/*
 * Computes a wavelength, two lengths A and B and a factor K from a number f and a size d, and
 * shows them as text. The button handler validates both fields and chooses millimetres or inches
 * from the stored preference. It scales d to millimetres for Resolve.Calculate_GP and divides the
 * three returned lengths back before rounding them. The last result goes into the saved state and
 * is restored when the view is rebuilt.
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

public class FragmentGP extends Fragment {

	/**
	 * Places after the point for the three lengths: 1 for mm and 3 for inches, chosen on each
	 * click.
	 */
	int scale1 = 1;
	int scale0 = 0;
	String sMeasureUnit;
	/**
	 * Conversion factor from the user's unit to millimetres, applied to d on the way in and undone
	 * on the results.
	 */
	double fSizeMultiplier;
	String Result;
	TextView textView033;

	public static FragmentGP newInstance() {
		return new FragmentGP();
		}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_gp, container, false);
        final TextView editText31 = view.findViewById(R.id.editText31);
        final TextView editText32 = view.findViewById(R.id.editText32);
        textView033 = view.findViewById(R.id.textView033);
        // Restores the text saved in onSaveInstanceState, if any.
        if (savedInstanceState != null) {
            textView033.setText(savedInstanceState.getString("result_save"));
        }
        
        Button button3 = view.findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Only the first empty or refused field gets a toast, and the calculation runs
				// only when both hold a number and f is above 0.
				if(editText31.getText().toString().isEmpty() || editText31.getText().toString() == null || !(Resolve.parse(editText31.getText().toString()) > 0)) {
					Toast.makeText(getActivity().getApplicationContext(), "f = 0!", Toast.LENGTH_SHORT).show();
				}
				else {
					// d is refused only when it is not a number; zero and negative values go on to
					// the calculation.
					if(editText32.getText().toString().isEmpty() || editText32.getText().toString() == null || Double.isNaN(Resolve.parse(editText32.getText().toString()))) {
						Toast.makeText(getActivity().getApplicationContext(), "d = 0!", Toast.LENGTH_SHORT).show();
					}
					else {
										
							int i;
							// A stored 0 is handled as millimetres and saved back as 10. 254
							// selects inches.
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
							
							// Decimal commas are replaced with points before parsing. In inch mode
							// a d of 1.5 reaches Resolve as 38.1 mm; f is never scaled.
							double[] ResultValue = Resolve.Calculate_GP(Double.parseDouble(editText31.getText().
									toString().replace(',', '.')), Double.parseDouble(editText32.getText().
									toString().replace(',', '.')) * fSizeMultiplier);
							
							// Indices 0 to 2 hold the wavelength and lengths A and B in
							// millimetres. Each is divided by the multiplier and then rounded half
							// up; in inch mode 254.0 mm shows as 10.0.
							double mResultLambda = ResultValue[0]/fSizeMultiplier;
							double mResultL = new BigDecimal(mResultLambda).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							double mResultAlength = ResultValue[1]/fSizeMultiplier;
							double mResultA = new BigDecimal(mResultAlength).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							double mResultBlength = ResultValue[2]/fSizeMultiplier;
							double mResultB = new BigDecimal(mResultBlength).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							
							// K has no unit, so it is rounded to 2 decimals without the
							// multiplier.
							double RoundK = new BigDecimal(ResultValue[3]).setScale(2, RoundingMode.HALF_UP).doubleValue();
							
							Result += getString(R.string.length_of_wave)+": λ = "+String.valueOf(mResultL)+" "+sMeasureUnit+"\n";
							Result += getString(R.string.length)+": A = "+String.valueOf(mResultA)+" "+sMeasureUnit+"\n";
							Result += getString(R.string.length)+": B = "+String.valueOf(mResultB)+" "+sMeasureUnit+"\n";
							Result += getString(R.string.adjustment_factor)+": K = "+String.valueOf(RoundK);
							
							textView033.setText(Result);
							}
					}
				}
			});
        return view;
	}

	/**
	 * Shows the unit label for d and sets the multiplier once the view exists. Only 10 and 254 are
	 * handled, so a stored 0 leaves the label as laid out.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int i;
		i = PrefManager.getInt(getActivity().getApplicationContext(), "measurement multiplayer");
		TextView textView32 = getActivity().findViewById(R.id.textView32);
		switch (i) 
		{
			case 10:
				textView32.setText(getResources().getString(R.string.mm));
				fSizeMultiplier = 1.0;
				break;
			case 254:
				textView32.setText(getResources().getString(R.string.inch));
				fSizeMultiplier = 25.4;
				break;
		}
	}
	
	/**
	 * The result text is copied into the bundle that onCreateView reads back under the same key.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("result_save", textView033.getText().toString()); 
	}
	
	/**
	 * Closes the soft keyboard using the window token of the given view.
	 */
	public void hideKeyboardFrom(Context context, View view) {
	    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
