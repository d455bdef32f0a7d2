/*
 * An EditText that keeps the soft keyboard hidden. It asks InputMethodManager to hide the keyboard
 * whenever the framework checks whether it is a text editor and after each selection change, while
 * still reporting what the superclass reports.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class NoImeEditText extends EditText {
	
	/**
	 * Constructor used by the layout inflater.
	 */
	public NoImeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		hideKeyboard();
		return super.onCheckIsTextEditor();
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		hideKeyboard();
	}

	/** Method hide keyboard from screen */
	private void hideKeyboard() {
		InputMethodManager mgr = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
