/*
 * Shows song lyrics in one or two columns. In two-column mode it pads the shorter source lines
 * with extra line breaks so that each source line starts on the same visual row in both columns.
 * Construction inflates a layout and caches its child views. A bind call (bindSingleColumn or
 * bindDualColumn) stores the raw texts and the song, and each onLayout passes the measured column
 * widths to alignTexts. alignTexts remembers the last widths so repeated layouts at the same size
 * do nothing, and bindDualColumn reuses those widths to re-align new text at once.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ShareHelper;
import unnamed.LyricSearch;

public class AlignedLyrics extends FrameLayout {

    private View headerView;
    private TextView titleView;
    private TextView lyricsView;
    private View leftHiddenView;
    private View rightHiddenView;
    private TextView secondTitleView;
    private TextView secondLyricsView;
    private TextView songWriterView;

    /**
     * Song from the last bind call. It is handed to each selection action-mode callback created
     * afterwards and decides whether the extra view stub is inflated.
     */
    private LyricSearch song;

    // The lyrics texts:
    private String lyricsText;
    /**
     * Unpadded texts as passed to the bind calls. alignTexts rebuilds from these, so line breaks
     * inserted by an earlier alignment are not counted again.
     */
    private String secondLyricsText;

    /**
     * Column widths used by the last alignment that passed the guard. 0 means no alignment has run
     * yet, which bindDualColumn checks before re-aligning immediately.
     */
    private float lastLeftWidth = 0.0f;
    private float lastRightWidth = 0.0f;

    /**
     * True after bindSingleColumn; makes alignTexts return without touching the texts.
     */
    private boolean singleColumn;

    public AlignedLyrics(Context context) {
        super(context);
        initViews();
    }

    public AlignedLyrics(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AlignedLyrics(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflation is skipped in the layout editor, so every view field stays null in edit mode;
     * onLayout guards on the same check. The layout resource is chosen by API level 11, the same
     * level from which setShareActionModeCallback installs selection callbacks.
     */
    private void initViews() {
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= 11)
                inflater.inflate(2130968616, this, true);
            else
                inflater.inflate(2130968617, this, true);

            headerView = findViewById(2131820756);
            titleView = (TextView) findViewById(2131820761);
            lyricsView = (TextView) findViewById(2131820765);
            leftHiddenView = findViewById(2131820762);

            rightHiddenView = findViewById(2131820766);
            secondTitleView = (TextView) findViewById(2131820763);
            secondLyricsView = (TextView) findViewById(2131820767);

            songWriterView = (TextView) findViewById(2131820768);
        }
    }

    /**
     * Attaches the same click and touch listeners to the header, both titles, both lyrics views
     * and the song writer view, skipping any view not found in the layout. Nothing is attached
     * when clickListener is null, even if touchListener is not; a null touchListener is passed
     * through as it is.
     */
    public void setListeners(OnClickListener clickListener,
                             OnTouchListener touchListener) {
        if (clickListener != null) {
            if (headerView != null) {
                headerView.setOnClickListener(clickListener);
                headerView.setOnTouchListener(touchListener);
            }
            if (titleView != null) {
                titleView.setOnClickListener(clickListener);
                titleView.setOnTouchListener(touchListener);
            }
            if (lyricsView != null) {
                lyricsView.setOnClickListener(clickListener);
                lyricsView.setOnTouchListener(touchListener);
            }
            if (secondTitleView != null) {
                secondTitleView.setOnClickListener(clickListener);
                secondTitleView.setOnTouchListener(touchListener);
            }
            if (secondLyricsView != null) {
                secondLyricsView.setOnClickListener(clickListener);
                secondLyricsView.setOnTouchListener(touchListener);
            }
            if (songWriterView != null) {
                songWriterView.setOnClickListener(clickListener);
                songWriterView.setOnTouchListener(touchListener);
            }
        }
    }

    /**
     * Bind the single column data.
     *
     * @param title
     *            the lyric song title
     * @param lyrics
     *            the lyric text
     */
    public void bindSingleColumn(LyricSearch song, String title, String lyrics,
                                 String songwriter) {
        this.song = song;
        // Set before the texts change so that any later onLayout leaves the single column
        // unpadded.
        singleColumn = true;

        setLeftTexts(title, lyrics);
        setSongWriter(songwriter);

        // Hides the whole right column. When switching back to two columns, setRightTexts makes
        // the second title and lyrics views visible again.
        leftHiddenView.setVisibility(GONE);
        rightHiddenView.setVisibility(GONE);
        secondLyricsView.setVisibility(GONE);
        secondTitleView.setVisibility(GONE);
        // The writer, lyrics and title views all get left gravity and the same horizontal paddings
        // from dimension resources, keeping each view's own top and bottom padding.
        songWriterView.setGravity(Gravity.LEFT);
        songWriterView.setPadding(
                (int) getResources().getDimension(2131427587), songWriterView.getPaddingTop(),
                (int) getResources().getDimension(2131427585),
                songWriterView.getPaddingBottom());
        lyricsView.setGravity(Gravity.LEFT);
        lyricsView.setPadding(
                (int) getResources().getDimension(2131427587), lyricsView.getPaddingTop(),
                (int) getResources().getDimension(2131427585),
                lyricsView.getPaddingBottom());
        titleView.setGravity(Gravity.LEFT);
        titleView.setPadding(
                (int) getResources().getDimension(2131427587), titleView.getPaddingTop(),
                (int) getResources().getDimension(2131427585),
                titleView.getPaddingBottom());
        titleView.setTextColor(getResources().getColor(2131689603));
        lyricsView.setTextColor(getResources().getColor(2131689603));
        // Once inflated, a ViewStub is removed from the hierarchy, so findViewById can return null
        // on a later bind and the null check then skips inflation.
        if (song != null && song.shouldShowExtraView()) {
            ViewStub suggestion = (ViewStub) findViewById(2131820759);
            if (suggestion != null)
                suggestion.inflate();
        }
    }

    /**
     * Bind the dual column data.
     *
     * @param title1
     *            left column lyric song title
     * @param lyrics1
     *            left column lyric text
     * @param compositor
     *            composer name
     */
    public void bindDualColumn(LyricSearch song, String title1, String lyrics1,
                               String title2, String lyrics2, String compositor) {
        this.song = song;
        // Cleared so that onLayout and the immediate re-align below are allowed to pad the
        // columns.
        singleColumn = false;

        setLeftTexts(title1, lyrics1);
        setRightTexts(title2, lyrics2);
        setSongWriter(compositor);

        // Re-align texts right away when the column widths are already known
        if (lastLeftWidth > 0.0f && lastRightWidth > 0.0f)
            alignTexts(lastLeftWidth, lastRightWidth, true);
        // Same one-time suggestion stub handling as bindSingleColumn, done after the texts are
        // set.
        if (song != null && song.shouldShowExtraView()) {
            ViewStub suggestion = (ViewStub) findViewById(2131820759);
            if (suggestion != null)
                suggestion.inflate();
        }
    }

    /**
     * Set the left column texts of the lyrics
     *
     * @param title     the title
     */
    private void setLeftTexts(String title, String lyrics) {
        // Kept even when null; alignTexts then skips alignment. The selection callback is created
        // again on each bind, so it carries the song that was current at that bind.
        lyricsText = lyrics;

        // Set the left columns texts:
        if (title != null) {
            // A null title hides the title view. A real title makes it visible again.
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            setShareActionModeCallback(titleView);
        } else
            titleView.setVisibility(GONE);

        if (lyrics != null) {
            lyricsView.setText(lyrics);
            setShareActionModeCallback(lyricsView);
        } else {
            // Null lyrics clear the text but leave the view visible, unlike a null title, which
            // hides its view.
            lyricsView.setText("");
        }

    }

    /**
     * Set the right column texts of the lyrics
     *
     * @param title the title
     */
    private void setRightTexts(String title, String lyrics) {
        // Both right-hand views are made visible on every call, which undoes the hiding done by
        // bindSingleColumn. Unlike the left title, a null right title becomes empty text and is
        // not hidden.
        secondLyricsView.setVisibility(VISIBLE);
        secondTitleView.setVisibility(VISIBLE);
        secondLyricsText = lyrics;

        // Set the right columns texts:
        if (title != null) {
            secondTitleView.setText(title);
            setShareActionModeCallback(secondTitleView);
        } else {
            secondTitleView.setText("");
        }

        if (lyrics != null) {
            secondLyricsView.setText(lyrics);
            setShareActionModeCallback(secondLyricsView);
        } else {
            secondLyricsView.setText("");
        }
    }

    /**
     * Set the song's writer.
     *
     * @param compositor
     *            the composer name
     */
    private void setSongWriter(String compositor) {
        // A null or empty name hides the view instead of showing blank text.
        if (compositor != null && !compositor.equals("")) {
            songWriterView.setVisibility(VISIBLE);
            songWriterView.setText(compositor);
            setShareActionModeCallback(songWriterView);
        } else {
            songWriterView.setVisibility(GONE);
        }
    }

    /**
     * Acts only on API 11 and later; below that the view keeps the default selection behaviour. It
     * reads the song field, so this.song must be assigned before any setter calls it, as both bind
     * methods do.
     */
    private void setShareActionModeCallback(TextView tv) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            tv.setCustomSelectionActionModeCallback(ShareHelper
                    .createActionModeCallback(getContext(), tv, song));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Widths are read after the superclass has laid out the children. ignoreSameWidth is false
        // here, so a layout at unchanged widths returns early; this also keeps the setText calls
        // inside alignTexts, which can request another layout, from repeating the work.
        super.onLayout(changed, left, top, right, bottom);
        if (!isInEditMode()) {
            float leftAvailableViewWidth = (float) lyricsView.getMeasuredWidth();
            float rightAvailableViewWidth = (float) this.secondLyricsView
                    .getMeasuredWidth();
            Log.d("Align", "onLayout. leftAvailableViewWidth: "
                    + leftAvailableViewWidth);
            alignTexts(leftAvailableViewWidth, rightAvailableViewWidth, false);
        }
    }

    /**
     * Align texts so that lyrics will have the same main lines in both columns
     *
     * @param leftAvailableViewWidth
     *            the left column width
     * @param rightAvailableViewWidth
     *            the right column width
     * @param ignoreSameWidth
     *            true to ignore when the same width as last align was passed
     */
    private void alignTexts(float leftAvailableViewWidth,
                            float rightAvailableViewWidth, boolean ignoreSameWidth) {
        Log.d("Align", "alignTexts. leftAvailableViewWidth");
        // Locks on the view so that two alignments cannot interleave their reads and writes of the
        // width fields and the view texts.
        synchronized (this) {
            // Returns when there is one column, the right lyrics view is hidden, or either text is
            // null. Unless ignoreSameWidth is true, it also returns when either width equals the
            // one used last time, so both widths must change for a new alignment.
            if (singleColumn
                    || secondLyricsView.getVisibility() != View.VISIBLE
                    || lyricsText == null || secondLyricsText == null
                    || ((lastLeftWidth == leftAvailableViewWidth)
                    && !ignoreSameWidth)
                    || ((lastRightWidth == rightAvailableViewWidth)
                    && !ignoreSameWidth))
                return;

            // Simple text without the line breaks inserted for aligning
            // texts:
            lyricsView.setText(lyricsText);
            // Both views are reset to the raw texts first, so the layouts read next describe the
            // wrapping of unpadded text.
            secondLyricsView.setText(secondLyricsText);

            // getLayout gives the wrapped display lines; the loop below maps them back to the
            // source lines.
            Layout leftLayout = lyricsView.getLayout();
            Layout rightLayout = secondLyricsView.getLayout();

            // Stored before the work is done, so the next onLayout at these widths is skipped.
            lastLeftWidth = leftAvailableViewWidth;
            lastRightWidth = rightAvailableViewWidth;

            StringBuilder newLeftBuilder = new StringBuilder();
            StringBuilder newRightBuilder = new StringBuilder();

            // Source lines split on newline. split drops trailing empty strings, so blank lines at
            // the very end are neither aligned nor rebuilt.
            String[] leftLines = new String(lyricsText).split("\\n");
            String[] rightLines = new String(secondLyricsText).split("\\n");

            int min;

            // It is possible that there are more left lines than right lines
            // (or vice-versa), so only the lines both sides have are aligned
            if (leftLines.length <= rightLines.length)
                min = leftLines.length;
            else
                min = rightLines.length;

            String newLine;
            int leftLen;
            int rightLen;

            int leftCount = leftLayout.getLineCount();
            int rightCount = rightLayout.getLineCount();

            int leftCountIndex = 0;
            int rightCountIndex = 0;
            int leftLinesRepresented;
            int rightLinesRepresented;
            int linesDiff;

            boolean insertedBlankLines = false;

            // For each source line present on both sides, display lines are consumed until their
            // character count covers the source line plus its newline (hence the +1). Example: a
            // 50-character left line wrapped as 30 and 21 characters takes two display lines
            // (51-30=21, then 21-21=0). A 20-character right line takes one (21-21=0). linesDiff
            // is then 1, and one newline is appended to the right line so the next pair starts on
            // the same row.
            for (int i = 0; i < min; i++) {
                leftLen = leftLines[i].length() + 1;
                rightLen = rightLines[i].length() + 1;

                leftLinesRepresented = 0;
                rightLinesRepresented = 0;

                // leftCountIndex carries over between source lines, so each display line is
                // consumed once. If the layout runs out of lines, the loop stops with the count
                // reached so far.
                while (leftCountIndex < leftCount) {
                    leftLen -= leftLayout.getLineEnd(leftCountIndex)
                            - leftLayout.getLineStart(leftCountIndex);
                    leftLinesRepresented++;
                    leftCountIndex++;
                    if (leftLen <= 0)
                        break;
                }

                while (rightCountIndex < rightCount) {
                    rightLen -= rightLayout.getLineEnd(rightCountIndex)
                            - rightLayout.getLineStart(rightCountIndex);
                    rightLinesRepresented++;
                    rightCountIndex++;
                    if (rightLen <= 0)
                        break;
                }

                // Positive means the left line wrapped into more rows, so the right line is
                // padded; negative pads the left line.
                linesDiff = leftLinesRepresented - rightLinesRepresented;
                if (linesDiff != 0) {
                    if (linesDiff < 0) {
                        // insert (linesDiff*-1) line breaks into the left line
                        for (int j = 0; j > linesDiff; j--)
                            leftLines[i] += "\n";
                        insertedBlankLines = true;
                    } else if (linesDiff > 0) {
                        // insert linesDiff line breaks into the right line
                        for (int j = 0; j < linesDiff; j++)
                            rightLines[i] += "\n";
                        insertedBlankLines = true;
                    }
                }

                // store aligned texts into variables:
                newLine = leftLines[i];
                // Each line gets back the newline that split removed.
                newLeftBuilder.append(newLine).append('\n');
                newLine = rightLines[i];
                newRightBuilder.append(newLine).append('\n');

            }

            // Append the remaining lines of the bigger array:
            for (int i = min; i < leftLines.length; i++) {
                newLine = leftLines[i];
                newLeftBuilder.append(newLine).append('\n');
            }
            for (int i = min; i < rightLines.length; i++) {
                newLine = rightLines[i];
                newRightBuilder.append(newLine).append('\n');
            }

            // Texts are replaced only when padding was added. Otherwise the views keep the raw
            // texts set above, which differ from the rebuilt ones only by a trailing newline.
            if (insertedBlankLines) {
                lyricsView.setText(newLeftBuilder
                        .toString());
                secondLyricsView.setText(newRightBuilder
                        .toString());
            }
        }
    }
}
