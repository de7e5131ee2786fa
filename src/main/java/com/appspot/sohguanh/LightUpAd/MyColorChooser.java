/*
 * Builds, entirely in code, a screen where the user picks one color from a fixed palette and
 * returns it to the calling activity. onCreate hides the title bar and then calls init, which lays
 * out a scrolling grid of swatches four to a row, a preview strip and OK and Cancel buttons. Each
 * swatch's MyClickListener writes its color into m_selectedColor and repaints m_selectedColorView,
 * so the listeners and the buttons share that field. OK finishes with the color itself as the
 * result code and Cancel with RESULT_CANCELED, with the "cancel" extra telling them apart.
 * onSaveInstanceState stores the color so init can restore it.
 */
package com.appspot.sohguanh.LightUpAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MyColorChooser extends Activity {
	
	/**
	 * Swatches are laid out from this list in order, row by row; its 25 entries give six full rows
	 * of four and a last row of one.
	 */
	private static int[] COLOR_LIST = {Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY, Color.GREEN, Color.LTGRAY, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW, MyColor.LIGHT_PINK, MyColor.LIGHT_GREEN, MyColor.LIGHT_PURPLE, MyColor.BROWN, MyColor.ORANGE, MyColor.DARK_GREEN, MyColor.LIGHT_BLUE, MyColor.PURPLE, MyColor.OLIVE, MyColor.MAROON, MyColor.ANTIQUE_WHITE, MyColor.GOLDEN, MyColor.PALE_GREEN, MyColor.BIEGE};
	protected Resources m_resources;
	protected ImageView m_selectedColorView;
	/**
	 * Replaced in init by the saved or passed-in color; it keeps this default only when a restored
	 * state holds 0.
	 */
	protected int m_selectedColor = LightUpView.DEFAULT_BKGRD_COLOR;

	public void init(Bundle savedInstanceState) {
		m_resources = this.getResources();
		TextView titleview = new TextView(this);
		// Ids 1 and 2 let the RelativeLayout rules near the end place the scroll view below the
		// title and above llMain.
		titleview.setId(1);
		titleview.setPadding(10, 5, 10, 5);
		titleview.setGravity(Gravity.CENTER);
		titleview.setText(m_resources.getString(R.string.selected_color));
		titleview.setTypeface(Typeface.DEFAULT_BOLD);
		
		// I use my own little algorithm to control the color buttons. This is not perfect as this algorithm
		// did not take into account any orientation config/rule
		// Dynamically create the color buttons
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each swatch has 5 px margins on both sides, so 10 px per swatch and 40 px per row; on a
		// 480 px wide screen each swatch is (480-40)/4 = 110 px.
		int colorWidth = (metrics.widthPixels-40)/4;

		LinearLayout tlayout = new LinearLayout(this);
		tlayout.setOrientation(LinearLayout.VERTICAL);
		
		int rows = COLOR_LIST.length/4; // 4 columns per row
		int lastRowNoOfColumn = COLOR_LIST.length%4; 
		
		// One params object is shared by every swatch, so all of them are the same size.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(colorWidth, 64);
		layoutParams.setMargins(5, 5, 5, 5);
		// Declared outside the loop because after it ends i equals rows, and the partial row
		// indexes from i*4; with 25 colors, i is 6 and the last swatch uses index 24.
		int i;
		// base to number of colors available, create their associate buttons
		for (i = 0; i < rows; i++) {
			LinearLayout lrow = new LinearLayout(this);
			for (int j = 0; j < 4; j++) {
				ImageView colorView = new ImageView(this);
				colorView.setImageDrawable(new ColorDrawable(COLOR_LIST[i * 4 + j]));
				// Each listener captures its own color, so a tap needs no lookup back into
				// COLOR_LIST.
				colorView.setOnClickListener(new MyClickListener(this, COLOR_LIST[i * 4 + j]));
				colorView.setLayoutParams(layoutParams);
				lrow.addView(colorView);
			}
			tlayout.addView(lrow);
		}
		
		// Runs only when the palette size is not a multiple of four.
		if (lastRowNoOfColumn > 0) {
			LinearLayout lrow = new LinearLayout(this);
			for (int ii = 0; ii < lastRowNoOfColumn; ii++) {
				ImageView colorView = new ImageView(this);
				colorView.setImageDrawable(new ColorDrawable(COLOR_LIST[i * 4 + ii]));
				colorView.setOnClickListener(new MyClickListener(this, COLOR_LIST[i * 4 + ii]));
				colorView.setLayoutParams(layoutParams);
				lrow.addView(colorView);
			}
			tlayout.addView(lrow);
		}
		
		ScrollView scrollview = new ScrollView(this);
		scrollview.setSmoothScrollingEnabled(true);
		scrollview.addView(tlayout);

		LinearLayout llMain = new LinearLayout(this);
		llMain.setOrientation(LinearLayout.VERTICAL);
		llMain.setId(2);
		TextView selectedView = new TextView(this);
		
		selectedView.setText(m_resources.getString(R.string.selected_color));
		selectedView.setGravity(Gravity.CENTER_HORIZONTAL);
		llMain.addView(selectedView);

		// getInt returns 0 for a missing key, so a saved 0 is treated as absent and the field
		// default stays; on a fresh start the caller's "default_color" extra is used, falling back
		// to white.
		if (savedInstanceState!= null) {
			int selectedColor = savedInstanceState.getInt("selectedColor");
			if (selectedColor != 0) {
				m_selectedColor = selectedColor;
			}
		}
		else {
			m_selectedColor = getIntent().getIntExtra("default_color", Color.WHITE);
		}
		
		
		m_selectedColorView = new ImageView(this);
		m_selectedColorView.setImageDrawable(new ColorDrawable(m_selectedColor));
		m_selectedColorView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 64));
		llMain.addView(m_selectedColorView);

		
		LinearLayout ll = new LinearLayout(this);
		
		Button okBtn = new Button(this);

		okBtn.setText(m_resources.getString(R.string.ok));
    	okBtn.setGravity(Gravity.CENTER);
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("cancel", false);
				// The chosen color travels as the result code, so the caller must read it from
				// resultCode and use the "cancel" extra to tell OK from Cancel.
				MyColorChooser.this.setResult(m_selectedColor, i);
				finish();
			}
    	});

		Button cancelBtn = new Button(this);
		cancelBtn.setText(m_resources.getString(R.string.cancel));
		cancelBtn.setGravity(Gravity.CENTER);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("cancel", true);
				// Cancel returns RESULT_CANCELED (0) as the result code and sets the cancel flag to true.
				MyColorChooser.this.setResult(RESULT_CANCELED, i);
				finish();
			}
    	});

    	LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	// Equal weights split the button row evenly between OK and Cancel.
    	llparams.weight = 0.5f;
    	ll.setGravity(Gravity.CENTER);
    	ll.addView(okBtn, llparams);
    	ll.addView(cancelBtn, llparams);
    	llMain.addView(ll);
    	
		RelativeLayout mainView = new RelativeLayout(this);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainView.addView(titleview,lp);

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp1.addRule(RelativeLayout.ABOVE, llMain.getId());
		// Anchoring to both neighbours makes the scroll view take only the space between the title
		// and the bottom panel, so a long grid scrolls instead of hiding the buttons.
		lp1.addRule(RelativeLayout.BELOW, titleview.getId());
		mainView.addView(scrollview,lp1);
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainView.addView(llMain,lp2);
				
		this.setContentView(mainView);
		
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        // Must precede setContentView, which init calls, or the window feature request fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         
        init(savedInstanceState);
    }	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {	
        super.onSaveInstanceState(outState);
        // Same key that init reads back on recreation.
        outState.putInt("selectedColor", m_selectedColor);
    }

	
	@Override
	public void onStart() {
		
		super.onStart();

	}
	
	
	@Override
	public void onStop() {
		
		super.onStop();

	}
	
	/**
	 * The context is cast back to MyColorChooser on each click, so this listener only works when
	 * built with that activity, as init does.
	 */
	class MyClickListener implements View.OnClickListener {

		private Context m_context;
		private int m_color;
		
		public MyClickListener(Context context, int color) {
			m_context = context;
			m_color = color;
		}
		
		public void onClick(View v) {
			((MyColorChooser)m_context).m_selectedColor = m_color;
			((MyColorChooser)m_context).m_selectedColorView.setImageDrawable(new ColorDrawable(m_color));

		}
		
	}
	
	
}
