/*
 * Launcher screen that paints a three-colour gradient from values in its own preference file, and
 * on a tap shows a single-choice dialog of setting screens. The chosen position is stored so the
 * next tap preselects it. The same position picks the screen class and serves as that screen's
 * request code. Only the colour screen is sent the stored values, and only its reply is written
 * back to the store before the gradient is repainted.
 */
package com.appspot.sohguanh.LightUpAd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: shows the stored background gradient, and a tap opens the settings options.
 */
public class LightUpActivity extends Activity
{
	/**
	 * Also names the preference file, so tests that seed the store must open the file named
	 * LightUpActivity.
	 */
	private static String TAG = "LightUpActivity";
	// The request code of each screen is its position among the setting options.
	private static final Class<?>[] SETTING_SCREENS = {LightUpColorSettings.class, LightUpAnimSetup.class, RingtoneSettings.class};
	private static final int PICK_BKGRD_COLOR_REQUEST = 0;

	private LightUpStore m_store;
	private LightUpView m_lightUpView;
	private OptionChooserDialog m_optionDialog;

	/**
	 * Built on first use, so the store exists before onCreate's first paint and is shared by every
	 * later call.
	 */
	private LightUpStore getStore()
	{
		if (m_store == null)
		{
			m_store = new LightUpStore(getSharedPreferences(TAG, MODE_PRIVATE));
		}
		return m_store;
	}

	private void paintBkgrdColor()
	{
		BkgrdColorNode node = getStore().getBkgrdColorFromStore();
		// The three stored colours become the gradient's stops in slot order, drawn in the view's
		// default direction.
		m_lightUpView.setBackgrdColor(new GradientDrawable(LightUpView.DEFAULT_BKGRD_COLOR_DIR,
				new int[] {node.m_bkgrdColor1, node.m_bkgrdColor2, node.m_bkgrdColor3}));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The layout must be set and the view found before painting, because paintBkgrdColor draws
		// onto m_lightUpView.
		m_lightUpView = (LightUpView) findViewById(R.id.lightUpView);
		paintBkgrdColor();

		m_optionDialog = new OptionChooserDialog(this);
		m_optionDialog.setTitle(getResources().getString(R.string.settings));
		m_optionDialog.setData(getResources().getStringArray(R.array.setting_options));
		m_optionDialog.setOnOptionSelectedListener(new OptionChooserDialog.OptionSelectedListener()
		{
			public void optionSelected(OptionChooserDialog.OptionSelectedEvent ose)
			{
				int pos = ose.getSelectedOptionPos();
				// Storing the position lets the next tap preselect it; e.g. choosing Animation (1)
				// makes the dialog reopen on 1.
				getStore().putSettingOption(pos);
				// The options array must list its entries in the same order as SETTING_SCREENS,
				// since the position indexes it directly.
				Intent intent = new Intent(LightUpActivity.this, SETTING_SCREENS[pos]);
				if (pos == PICK_BKGRD_COLOR_REQUEST)
				{
					BkgrdColorNode node = getStore().getBkgrdColorFromStore();
					intent.putExtra("bkgrdColor1", node.m_bkgrdColor1);
					intent.putExtra("bkgrdColor2", node.m_bkgrdColor2);
					intent.putExtra("bkgrdColor3", node.m_bkgrdColor3);
					// The screen's spinner is zero-based and its OK adds one back.
					intent.putExtra("changeInterval", node.m_changeInterval - 1);
				}
				startActivityForResult(intent, pos);
			}
		});

		m_lightUpView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				m_optionDialog.setSelectedPos(getStore().getSettingOption());
				m_optionDialog.show();
			}
		});
	}

	/**
	 * Only the background colours come back to be stored here; Cancel there returns no data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result code is not consulted: any reply carrying data is stored, and a Cancel, which
		// sends none, leaves store and gradient alone. Missing extras fall back to the view's
		// defaults.
		if (requestCode == PICK_BKGRD_COLOR_REQUEST && data != null)
		{
			getStore().putBkgrdColorToStore(new BkgrdColorNode(
					data.getIntExtra("bkgrdColor1", LightUpView.DEFAULT_BKGRD_COLOR),
					data.getIntExtra("bkgrdColor2", LightUpView.DEFAULT_BKGRD_COLOR),
					data.getIntExtra("bkgrdColor3", LightUpView.DEFAULT_BKGRD_COLOR),
					data.getIntExtra("changeInterval", LightUpView.DEFAULT_BKGRD_CHANGE_INTERVAL)));
			paintBkgrdColor();
		}
	}
}
