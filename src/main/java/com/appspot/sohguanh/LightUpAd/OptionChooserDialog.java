/*
 * Shows a single-choice list by building a fresh AlertDialog with a Builder on each show() call,
 * instead of displaying this dialog itself. Callers set the options, the preselected position, the
 * title and the listener before calling show. Tapping an item updates m_selectedPos, OK reports
 * the option text and index to the listener through OptionSelectedEvent, and Cancel closes the
 * built dialog.
 */
package com.appspot.sohguanh.LightUpAd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.EventListener;
import java.util.EventObject;

public class OptionChooserDialog extends AlertDialog {

    private static String TAG = "OptionChooserDialog";

	private String[] m_options;
	public void setData(String[] options) {
		this.m_options = options;
	}

	private int m_selectedPos;
	public void setSelectedPos(int pos) {
		this.m_selectedPos = pos;
	}

	private String m_title;
	/**
	 * Overrides the AlertDialog setter to store the title only for the builder; this dialog's own
	 * title is left unchanged.
	 */
	public void setTitle(String title) {
		this.m_title = title;
	}

	public OptionChooserDialog(Context context) {
		super(context);
	}

	public OptionChooserDialog(Context context, int theme) {
		super(context, theme);
	}

	public OptionChooserDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	private void createDialog() {
        AlertDialog.Builder builder= new AlertDialog.Builder(this.getContext());
        builder.setTitle(m_title);
        // With no options the method returns before show, so nothing appears and the listener is
        // never called.
        if (m_options == null || m_options.length == 0) {
        	return;
        }
        builder.setSingleChoiceItems(m_options, m_selectedPos, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int which) {
        		// The field outlives the built dialog, so the next show preselects the last tapped
        		// item even if that choice was cancelled.
        		m_selectedPos = which;
        	}
        });
        builder.setPositiveButton(this.getContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	if (m_optionSelectedListener != null) {
            		// The option string is passed as the event source, which the event constructor
            		// casts back into its text.
            		m_optionSelectedListener.optionSelected(new OptionSelectedEvent(m_options[m_selectedPos], m_selectedPos));
            	}
            }
        });
        builder.setNegativeButton(this.getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int which) {
        		dialog.cancel();
        	}
        });
        builder.show();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }	
    
    @Override
    public void show() {
    	// super.show() is never called, so only the builder's dialog is displayed.
    	createDialog();
    }

	private OptionSelectedListener m_optionSelectedListener;
    public void setOnOptionSelectedListener(OptionSelectedListener osl) {
    	this.m_optionSelectedListener = osl;
    }
    
    public class OptionSelectedEvent extends EventObject {
    	
    	private String m_selectedOption;
    	private int m_selectedOptionPos;
    	
    	public String getSelectedOption() {
    		return this.m_selectedOption;
    	}

    	public int getSelectedOptionPos() {
    		return this.m_selectedOptionPos;
    	}
    	
		public OptionSelectedEvent(Object source, int pos) {
			super(source);
			// The source must be a String, or this cast throws ClassCastException.
			m_selectedOption = (String) source;
			m_selectedOptionPos = pos;
		}
    	
    }
    
    public interface OptionSelectedListener extends EventListener {
    	public void optionSelected(OptionSelectedEvent ose);
    }
}
