/*
 * Turns three numbers typed by the user (f, d and H) into folded-dipole figures shown as one block
 * of text. A button click checks the fields, reads the stored unit preference, scales d and H to
 * millimetres for Resolve.Calculate_FoldedDipole, and then scales the returned lengths back and
 * rounds them. The unit fields are set both in the click handler and in onViewCreated. The result
 * text is written to the saved state and restored in onCreateView.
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

public class FragmentFoldedDipole  extends Fragment {

	/**
	 * Decimal places for the shown lengths: 1 in millimetres and 3 in inches. The click handler
	 * sets it from the unit preference.
	 */
	int scale1 = 1;
	int scale0 = 0;
	String sMeasureUnit;
	/**
	 * Millimetres per user unit: 1.0 for mm and 25.4 for inches. Sizes are multiplied by it before
	 * the calculation, and results are divided by it afterwards.
	 */
	double fSizeMultiplier;
	String Result;
	TextView textView013;

	public static FragmentFoldedDipole newInstance() {
		return new FragmentFoldedDipole();
		}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_folded_dipole, container, false);
        final TextView editText11 = view.findViewById(R.id.editText11);
        final TextView editText12 = view.findViewById(R.id.editText12);
        final TextView editText13 = view.findViewById(R.id.editText13);
        textView013 = view.findViewById(R.id.textView013);
        // After recreation the earlier result is put back. On a fresh start the view keeps the
        // text from the layout.
        if (savedInstanceState != null) {
            textView013.setText(savedInstanceState.getString("result_save"));
        }
        
        Button button11 = view.findViewById(R.id.button11);
        button11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Fields are checked in order, and only the first empty or refused one is
				// reported. Nothing is computed until all three hold a number, f and d above 0.
				if(editText11.getText().toString().isEmpty() || editText11.getText().toString() == null || !(Resolve.parse(editText11.getText().toString()) > 0)) {
					Toast.makeText(getActivity().getApplicationContext(), "f = 0!", Toast.LENGTH_SHORT).show();
				}
				else {
					if(editText12.getText().toString().isEmpty() || editText12.getText().toString() == null || !(Resolve.parse(editText12.getText().toString()) > 0)) {
						Toast.makeText(getActivity().getApplicationContext(), "d = 0!", Toast.LENGTH_SHORT).show();
					}
					else {
						// H only has to be a number, so zero and negative values pass, unlike f
						// and d.
						if(editText13.getText().toString().isEmpty() || editText13.getText().toString() == null || Double.isNaN(Resolve.parse(editText13.getText().toString()))) {
							Toast.makeText(getActivity().getApplicationContext(), "H = 0!", Toast.LENGTH_SHORT).show();
						}
						else {
							int i;
							// The preference holds 10 for millimetres and 254 for inches. A stored
							// 0 is treated as millimetres and rewritten to 10, so later reads get
							// a known value.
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
							
							// Commas become points so a decimal comma parses; for example, "2,5"
							// is read as 2.5. Only d and H are scaled: in inch mode a d of 2 goes
							// in as 50.8, while f passes unchanged.
							double[] ResultValue = Resolve.Calculate_FoldedDipole(Double.parseDouble(editText11.getText().
									toString().replace(',', '.')), Double.parseDouble(editText12.getText().
									toString().replace(',', '.')) * fSizeMultiplier, Double.parseDouble(editText13.getText().
									toString().replace(',', '.')) * fSizeMultiplier);
							
							// Each length comes back in millimetres, is divided back into the
							// user's unit and is rounded half up to scale1 places. For example,
							// 508.0 mm in inch mode shows as 20.0, and 123.46 mm in mm mode shows
							// as 123.5.
							double mResultLambda = ResultValue[0]/fSizeMultiplier;
							double mResultL = new BigDecimal(mResultLambda).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							double mResultLhalf = ResultValue[1]/fSizeMultiplier;
							double mResultLh = new BigDecimal(mResultLhalf).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							
							double mResultFlength = ResultValue[2]/fSizeMultiplier;
							double mResultFl = new BigDecimal(mResultFlength).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							
							double mResultDint = ResultValue[3]/fSizeMultiplier;
							double mResultDi = new BigDecimal(mResultDint).setScale(scale1, RoundingMode.HALF_UP).doubleValue();
							
							// K and R carry no unit, so the multiplier is skipped. K keeps 2
							// decimals, and R is rounded to whole ohms but is still printed with a
							// trailing ".0" by String.valueOf.
							double RoundK = new BigDecimal(ResultValue[4]).setScale(2, RoundingMode.HALF_UP).doubleValue();
							double RoundR = new BigDecimal(ResultValue[5]).setScale(0, RoundingMode.HALF_UP).doubleValue();
							
							Result += getString(R.string.length_of_wave)+": λ = "+String.valueOf(mResultL)+" "+sMeasureUnit+"\n";
							Result += getString(R.string.dipole_length)+": L = "+String.valueOf(mResultLh)+" " +sMeasureUnit+"\n";
							// The feed-point gap is printed as an upper bound.
							Result += getString(R.string.gap_feed_point)+": g < "+String.valueOf(mResultFl)+" " +sMeasureUnit+"\n";
							Result += getString(R.string.distance)+": W = "+String.valueOf(mResultDi)+" " +sMeasureUnit+"\n";
							Result += getString(R.string.adjustment_factor)+": K = "+String.valueOf(RoundK)+"\n";
							
							Result += getString(R.string.input_impedance)+": R = "+String.valueOf(RoundR)+" "+getString(R.string.ohm);
							
							textView013.setText(Result);
							}
						}
					}
				}
			});
        return view;
	}

	/**
	 * Sets the two unit labels and the multiplier from the same preference. The labels are looked
	 * up through the activity. A stored 0 matches no case here, so the labels keep their layout
	 * text.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int i;
		i = PrefManager.getInt(getActivity().getApplicationContext(), "measurement multiplayer");
		TextView textView12 = getActivity().findViewById(R.id.textView12);
		TextView textView13 = getActivity().findViewById(R.id.textView13);
		switch (i) 
		{
			case 10:
				textView12.setText(getResources().getString(R.string.mm));
				textView13.setText(getResources().getString(R.string.mm));
				fSizeMultiplier = 1.0;
				break;
			case 254:
				textView12.setText(getResources().getString(R.string.inch));
				textView13.setText(getResources().getString(R.string.inch));
				fSizeMultiplier = 25.4;
				break;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the shown result across recreation. This is why textView013 is held as a field.
		outState.putString("result_save", textView013.getText().toString()); 
	}
	
	/**
	 * Hides the soft keyboard for the window that holds the given view. Flag 0 adds no extra hide
	 * condition.
	 */
	public void hideKeyboardFrom(Context context, View view) {
	    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
