/*
 * Toolbar that hosts a single-line search field and three icon buttons (song identifier, mic,
 * clear), built in code inside one horizontal container. initAttributes builds the views and
 * applies optional styled attributes. Outside the layout editor it also wires listeners that
 * forward focus, text and button events to a SearchListener. Button visibility follows changes of
 * the trimmed text between empty and non-empty, together with the searchActive and micHidden flags
 * set by startSearch and stopSearch. Voice input needs the activity field assigned, and the caller
 * must pass the recognizer's result Intent to setOnActivityResultData.
 */
package com.fennenex.utillibrary.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import unnamed.DimenIds;
import unnamed.DrawableIds;
import unnamed.ScrollableToolbarStyleable;
import unnamed.TintableImageView;

public class SearchToolbar extends Toolbar {
    public EditText searchEditText;
    public SearchListener listener;
    public LinearLayout searchContainer;
    /**
     * All three start GONE; the text watcher and startSearch/stopSearch decide when each appears.
     */
    public TintableImageView clearButton, songIdentifierButton, micButton;
    public Activity activity;
    /**
     * searchActive lets the song identifier reappear when the field empties; at that moment the
     * mic is shown only if micHidden is true, and startSearch sets it back to false.
     */
    public boolean searchActive = false, micHidden = false;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        Resources res = context.getResources();
        int searchHeight = res.getDimensionPixelSize(DimenIds.searchHeight);
        // Used for the container's side margins below; searchHeight is the field's fixed height.
        int margin = res.getDimensionPixelOffset(DimenIds.searchMargin);

        setTitle("");
        searchEditText = new EditText(context);
        searchEditText.setMaxLines(1);
        searchEditText.setSingleLine(true);
        searchEditText.setLines(1);
        searchEditText.setPrivateImeOptions("nm");
        searchEditText.setBackgroundResource(android.R.color.transparent);
        searchEditText.setPadding(0, 0, 0, 0);

        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        songIdentifierButton = new TintableImageView(context);
        songIdentifierButton.setImageResource(DrawableIds.songIdentifier);
        songIdentifierButton.setVisibility(GONE);

        micButton = new TintableImageView(context);
        micButton.setImageResource(DrawableIds.mic);
        micButton.setVisibility(GONE);

        clearButton = new TintableImageView(context);
        clearButton.setImageResource(DrawableIds.clear);
        clearButton.setClickable(true);
        clearButton.setVisibility(GONE);

        // Zero width with weight 1 gives the field all the horizontal space the wrap-content
        // buttons leave.
        LinearLayout.LayoutParams searchEditTextParams =
                new LinearLayout.LayoutParams(0, searchHeight);
        searchEditTextParams.weight = 1;
        searchEditTextParams.gravity = Gravity.CENTER_VERTICAL;

        searchContainer = new LinearLayout(context);
        Toolbar.LayoutParams containerParams =
                new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.leftMargin = margin;
        // The right margin is a quarter of the left: a 16 px margin gives 16 px on the left and 4
        // px on the right.
        containerParams.rightMargin = margin / 4;

        // Insertion order sets the left-to-right order: field, song identifier, mic, clear.
        searchContainer.addView(searchEditText, searchEditTextParams);
        searchContainer.addView(songIdentifierButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        searchContainer.addView(micButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        searchContainer.addView(clearButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(searchContainer, containerParams);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    ScrollableToolbarStyleable.searchToolbar,
                    0, 0);

            try {
                // Defaults are black text and a gray hint; -1 for an image means the drawable set
                // above is kept.
                int textColor = a.getColor(ScrollableToolbarStyleable.searchTextColor, Color.BLACK);

                // Stays empty when the attribute is absent, so the hint is set to an empty string.
                String searchHint = "";
                if(a.hasValue(ScrollableToolbarStyleable.searchHint)) {
                    searchHint = a.getString(ScrollableToolbarStyleable.searchHint);
                }

                int hintColor = a.getColor(ScrollableToolbarStyleable.searchHintColor, Color.GRAY);;
                int songIdentifierImage = a.getResourceId(ScrollableToolbarStyleable
                        .songIdentifierImage, -1);
                int micImage = a.getResourceId(ScrollableToolbarStyleable
                        .micImage, -1);
                int clearImage = a.getResourceId(ScrollableToolbarStyleable
                        .clearImage, -1);

                setSearchTextColor(textColor);
                setSearchHintText(searchHint);
                setSearchHintTextColor(hintColor);
                if(songIdentifierImage != -1) {
                    songIdentifierButton.setImageResource(songIdentifierImage);
                }
                if(micImage != -1) {
                    this.micButton.setImageResource(micImage);
                }
                if(clearImage != -1) {
                    this.clearButton.setImageResource(clearImage);
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        // In the layout editor preview the view stops here, without listeners or a focus request.
        if (isInEditMode()) return;

        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (listener != null) {
                    listener.onSearchFocusChanged(b);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            // Last trimmed text seen, so the watcher reacts to empty/non-empty changes rather than
            // to every keystroke.
            public String currentText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty: typing "  " keeps the clear
                // button hidden and the listener receives an empty string.
                String text = s.toString().trim();

                if (TextUtils.isEmpty(currentText) && !TextUtils.isEmpty(text)) {
                    /** O campo estava vazio e agora nao mais: esconde a imagem de identificar a música e mostra o X **/

                    songIdentifierButton.setVisibility(GONE);
                    micButton.setVisibility(GONE);
                    clearButton.setVisibility(VISIBLE);

                } else if (!TextUtils.isEmpty(currentText) && TextUtils.isEmpty(text)) {
                    /** Estava preenchido e agora está vazio: esconde o botão de limpar e mostra o
                     * de identificar música */

                    clearButton.setVisibility(GONE);
                    // The song identifier returns only while a search is active, the mic only when
                    // micHidden is true.
                    songIdentifierButton.setVisibility(searchActive ? VISIBLE : GONE);
                    micButton.setVisibility(micHidden ? VISIBLE : GONE);
                }

                // Called on every change, even when no button visibility changed.
                if (listener != null) {
                    listener.onSearchTextChanged(text);
                }

                // Updated after the checks so the next call compares against this text.
                currentText = text;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        searchEditText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so the copy and paste bar never appears.
        searchEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) { /* do nothing */ }
        });

        songIdentifierButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared before the listener runs, which also fires
                // onSearchFocusChanged(false) if the field had focus.
                searchEditText.clearFocus();
                if (listener != null) {
                    listener.onSongIdentifierClick();
                }
            }
        });

        songIdentifierButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Not consumed when no listener is set, so the long press falls through.
                return listener != null && listener.onSongIdentifierLongClick(view);
            }
        });

        micButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceInput();
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field runs the text watcher, which hides this button, restores the
                // others according to the flags and reports an empty string; the keyboard is then
                // shown again.
                searchEditText.setText("");
                showKeyboard();
            }
        });

        // The toolbar itself is made focusable, then the field takes focus so typing can start
        // right away.
        setFocusable(true);
        setFocusableInTouchMode(true);
        searchEditText.requestFocus();
    }

    public EditText getSearchEditTextView() {
        return searchEditText;
    }

    public Editable getText() {
        return searchEditText.getText();
    }

    public void setOnActivityResultData(Intent data) {
        List<String> matches =
                data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Missing or empty results are ignored; otherwise the first match is appended after any
        // existing text instead of replacing it.
        if (matches != null && matches.size() > 0) {
            String searchWrd = matches.get(0);
            searchEditText.append(searchWrd);
        }
    }

    public void startSearch() {
        micHidden = false;
        searchActive = true;
        // The mic is hidden, and the song identifier is shown only if the field is empty.
        micButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(searchEditText.getText())) {
            songIdentifierButton.setVisibility(View.VISIBLE);
        }
    }

    public void stopSearch() {
        // Only the song identifier is hidden; the clear and mic buttons keep their state.
        searchActive = false;
        songIdentifierButton.setVisibility(GONE);
    }

    public void requestSearchFocus() {
        searchEditText.requestFocus();
    }

    public void clickSongIdentifier() {
        // Runs the same handler as a tap, which clears focus and calls onSongIdentifierClick.
        songIdentifierButton.performClick();
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) searchEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing happens.
        if (imm != null) {
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void startVoiceInput() {
        // Voice input does nothing until the activity field is assigned.
        if (activity == null) return;

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // The activity's onActivityResult must match request code 14155 and hand the data to
        // setOnActivityResultData.
        activity.startActivityForResult(intent, 14155);
    }

    public void setClearImage(int clearImageResourceId) {
        clearButton.setImageResource(clearImageResourceId);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setMicImage(int micImageResourceId) {
        micButton.setImageResource(micImageResourceId);
    }

    public void setMicImage(Drawable drawable) {
        micButton.setImageDrawable(drawable);
    }

    public void setMicTintColor(int color) {
        micButton.setImageTintColor(color);
    }

    public void setMicTintColorRes(int colorRes) {
        micButton.setImageTintColorRes(colorRes);
    }

    public void setSearchHintText(String searchHintText) {
        searchEditText.setHint(searchHintText);
    }

    /**
     * Resolves the string resource through the view's context and reuses the String overload.
     */
    public void setSearchHintText(int searchHintTextResourceId) {
        setSearchHintText(getContext().getString(searchHintTextResourceId));
    }

    public void setSearchHintTextColor(int searchHintColor) {
        searchEditText.setHintTextColor(searchHintColor);
    }

    public void setSearchTextColor(int textColor) {
        searchEditText.setTextColor(textColor);
    }

    public void setSongIdentifierImage(int songIdentifierImageResourceId) {
        songIdentifierButton.setImageResource(songIdentifierImageResourceId);
    }

    public void setSongIdentifierImage(Drawable drawable) {
        songIdentifierButton.setImageDrawable(drawable);
    }

    public void setSongIdentifierTintColor(int color) {
        songIdentifierButton.setImageTintColor(color);
    }

    public void setSongIdentifierTintColorRes(int colorRes) {
        songIdentifierButton.setImageTintColorRes(colorRes);
    }

    public interface SearchListener {
        void onSearchTextChanged(String text);
        void onSearchFocusChanged(boolean hasFocus);
        void onSongIdentifierClick();
        boolean onSongIdentifierLongClick(View view);
    }

    /**
     * No-op listener; its long click returns false, so the press is never consumed.
     */
    public static class EmptySearchListener implements SearchListener {

        @Override
        public void onSearchTextChanged(String text) {
        }

        @Override
        public void onSearchFocusChanged(boolean hasFocus) {
        }

        @Override
        public void onSongIdentifierClick() {
        }

        @Override
        public boolean onSongIdentifierLongClick(View view) {
            return false;
        }
    }
}
