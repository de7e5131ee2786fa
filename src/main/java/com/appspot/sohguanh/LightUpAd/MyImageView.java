/*
 * Extends ImageView so that it can draw a text label in black over its image. The two-argument
 * setImageDrawable sets the flag that onDraw checks before drawing the R.string.white_color text.
 * Every constructor prepares the same anti-aliased black paint.
 */
package com.appspot.sohguanh.LightUpAd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	private boolean m_isWhiteColor = false;
	private Context m_context;
	private Resources m_resources;
	private Paint m_paint; 
	
	public MyImageView(Context context) {
		super(context);
		m_context = context;
		m_resources = this.getResources();
		m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_paint.setColor(Color.BLACK);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_context = context;
		m_resources = this.getResources();
		m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_paint.setColor(Color.BLACK);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_context = context;
		m_resources = this.getResources();
		m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_paint.setColor(Color.BLACK);
	}

	/**
	 * Use this form when the label flag must change with the drawable; the one-argument
	 * setImageDrawable leaves the flag as it was.
	 */
	public void setImageDrawable(Drawable drawable, boolean isWhite) {
		m_isWhiteColor = isWhite;
		this.setImageDrawable(drawable);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	    if (m_isWhiteColor) {
	    	// The text baseline sits a third of the way across and halfway down; a 120 by 64 view
	    	// draws it at (40, 32), after the image so it stays on top.
	    	canvas.drawText(m_resources.getString(R.string.white_color), this.getMeasuredWidth()/3, this.getMeasuredHeight()/2, m_paint);
	    }
	}	
}
