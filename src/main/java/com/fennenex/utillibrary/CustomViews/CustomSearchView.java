/*
 * Compound search field that inflates an edit text and a clear button into this FrameLayout, then
 * applies optional XML attributes for backgrounds, hint, colors and clear icon. While the user
 * edits, it swaps the root background between a default and an active drawable and forwards text
 * changes to an outer watcher. The keyboard hides on search, done or Enter. The clear button
 * empties the text, hides the keyboard and then calls an outer listener. initViews must run before
 * any setter, since the setters use the views it looks up.
 */
package com.fennenex.utillibrary.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R;

public class CustomSearchView extends FrameLayout {

    private int defaultBackgroundRes;
    private int activeBackgroundRes;

    private ViewGroup rootView;
    private EditText editText;
    private ImageView closeButton;
    private boolean backgroundActive = false;
    private TextWatcher textWatcher;
    private View.OnClickListener closeButtonListener;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor nothing is inflated, so all view fields stay null.
        if (!isInEditMode()) {
            // Views
            initViews(context);

            // Colors
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSearchView);
            if (a != null) {

                // Index arguments are positions in the R.styleable.CustomSearchView array, so they
                // follow the attribute declaration order; each default applies when the attribute
                // is absent.
                int resourceBG = a.getResourceId(1, R.drawable.bg_my_search_view);
                setDefaultBackground(resourceBG);

                int resourceBGL = a.getResourceId(2, R.drawable.bg_my_search_view_active);
                setActiveBackground(resourceBGL);

                String hintText = a.getString(0);
                setHintText(hintText);


                // Colors are read as resource ids and resolved in setTextColor, so a literal color
                // value in XML has no resource id and falls back to the default resource.
                int colorForText = a.getResourceId(4, R.color.my_search_view_text);
                setTextColor(colorForText);

                int colorForHint = a.getResourceId(5, R.color.my_search_view_hint);
                setHintTextColor(colorForHint);

                int icCloseRes = a.getResourceId(6, R.drawable.my_search_view_clear_states);
                setCloseButtonResource(icCloseRes);

                // recycle returns the TypedArray for reuse, so it must come after the last read.
                a.recycle();
            }
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.my_search_view, this, true);

        // These three fields are non-null only after this lookup.
        rootView = (ViewGroup) findViewById(R.id.rootView);
        editText = (EditText) findViewById(R.id.editText);
        closeButton = (ImageView) findViewById(R.id.closeBt);

        setupListeners();
    }

    public void setDefaultBackground(int resource) {
        defaultBackgroundRes = resource;
        // The default background is applied at once, while the active one below is only stored and
        // shown the next time typing inserts text.
        rootView.setBackgroundResource(defaultBackgroundRes);
    }

    public void setActiveBackground(int resource) {
        activeBackgroundRes = resource;
    }

    public void setOnCloseButtonClickListener(View.OnClickListener onCloseButtonClickListener) {
        closeButtonListener = onCloseButtonClickListener;
    }

    @Override
    public void clearFocus() {
        // Focus handling is delegated to the inner edit text, not this container.
        editText.clearFocus();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        editText.setOnFocusChangeListener(l);
    }

    public void setHintText(String hintText) {
        if (hintText != null) {
            // A null hint leaves the layout's own hint unchanged; otherwise six spaces are
            // prefixed.
            editText.setHint("      " + hintText);
        }
    }

    public void setHintTextColor(int hintTextColor) {
        // The argument must be a color resource id, not a color value; getColor resolves it.
        int hintColor = getContext().getResources().getColor(hintTextColor);

        editText.setHintTextColor(hintColor);
    }

    public void setTextColor(int color) {
        int resolvedColor = getContext().getResources().getColor(color);
        editText.setTextColor(resolvedColor);
    }

    public void setCloseButtonResource(int resource) {
        closeButton.setImageResource(resource);
    }

    public String getText() {
        return editText.getText().toString();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void restoreDefaultBackground() {
        // The flag skips re-setting the same drawable on every keystroke.
        if (backgroundActive) {
            rootView.setBackgroundResource(defaultBackgroundRes);
            backgroundActive = false;
        }
    }

    private void showActiveBackground() {
        if (!backgroundActive) {
            rootView.setBackgroundResource(activeBackgroundRes);
            backgroundActive = true;
        }
    }

    private void setupListeners() {
        // Hide keyboard when user hits the search button on the soft keyboard
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so Enter counts only as a key-down event; returning
                // true consumes the action, and false leaves it to default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    return true;
                }

                return false;
            }
        });

        // Switch to the default background when no characters are being inserted, else to the active one
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after is the length of text about to replace count characters at start; any edit
                // that inserts nothing shows the default background, e.g. deleting one character
                // from "abc" leaves "ab" with the default background.
                if (after == 0) {
                    restoreDefaultBackground();
                } else {
                    showActiveBackground();
                }

                // The outer watcher is called after the background switch.
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher with after equal to 0, which restores the
                // default background.
                editText.setText(null);
                hideKeyboard();

                if (closeButtonListener != null) {
                    // The outer listener receives the close button as the clicked view.
                    closeButtonListener.onClick(closeButton);
                }
            }
        });
    }
}
