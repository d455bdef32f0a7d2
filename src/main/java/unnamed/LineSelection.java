/*
 * Tracks which rows are selected and turns the selection into copyable text. State is a flag array
 * plus a running count, kept in step by setSelected, reset, resize and selectAll. resize must run
 * before anything can be selected. The builders walk selected indices in ascending order.
 * buildSelectedText maps each index to one plain line. buildText and areSelectedLinesBlank treat
 * rows as interleaved pairs, where row r refers to line r / 2 of one of two lists. hasGap decides
 * whether lines that are not next to each other get an ellipsis line or a blank line between them.
 */
package unnamed;

import com.fennenex.player.letras.backend.utils.CrashlyticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineSelection {
    /**
     * Holds one flag per row. It starts with length 0, so setSelected rejects every index until
     * resize gives it a length.
     */
    public boolean[] selected;
    public int selectedCount;

    public LineSelection() {
        selected = new boolean[0];
        selectedCount = 0;
    }

    public final void appendSegment(List<String> lyrics, List<String> translation, StringBuilder target,
            int selectedIndex, int previousIndex) {
        // Shadows the field; from the block below onward it holds the previous row's line index.
        int selected = previousIndex;
        // Row parity picks the source list: an even row reads lyrics and an odd row reads
        // translation, both at selectedIndex / 2.
        boolean isTranslation = selectedIndex % 2 == 0;
        boolean hasPrevious = previousIndex < 0;
        int lineIndex = selectedIndex / 2;
        // Separators are written only when previousIndex >= 0; buildText passes -1 for the first
        // row.
        if (!hasPrevious) {
            selected = previousIndex / 2;
            boolean gap = hasGap(lineIndex, selected, lyrics);
            boolean gapLarge = lineIndex - selected > 1;
            if (gap) {
                target.append("\u2026").append("\n");
            } else if (gapLarge) {
                target.append("\n");
            }
            if (lineIndex - selected == 1) {
                target.append("\n");
            }
        }
        String line = "";
        try {
            line = isTranslation ? lyrics.get(lineIndex) : translation.get(lineIndex);
        } catch (IndexOutOfBoundsException e) {
            CrashlyticsHelper.INSTANCE.logException(e);
        }
        // Empty lines are skipped, so such a row leaves only its separator.
        if (!line.isEmpty()) {
            target.append(line).append("\n");
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public List<Integer> getSelectedIndices() {
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                indices.add(i);
            }
        }
        return indices;
    }

    public StringBuilder buildSelectedText(List<String> plainLines) {
        StringBuilder sb = new StringBuilder();
        List<Integer> list = getSelectedIndices();
        // Returning early keeps the trailing delete from running on an empty builder, where
        // delete(-1, 0) would throw.
        if (list.isEmpty()) return sb;
        List<String> tempPlain = new ArrayList<>(plainLines);
        int prev = list.get(0);
        sb.append(tempPlain.get(prev)).append("\n");
        for (int i = 1; i < list.size(); i++) {
            int cur = list.get(i);
            // Indices that are not next to each other get an ellipsis line between them; e.g.
            // indices 0, 1, 4 give line0, line1, …, line4.
            if (cur - prev > 1) {
                sb.append("\u2026").append("\n");
            }

            sb.append(tempPlain.get(cur)).append("\n");
            prev = cur;
        }
        // Removes the last newline; at least one line and its newline were appended above.
        sb.delete(sb.length() - 1, sb.length());
        return sb;
    }

    public StringBuilder buildText(List<String> plain, List<String> translation) {
        StringBuilder sb = new StringBuilder();
        if (getSelectedCount() == 0) return sb;
        List<Integer> selectedIndices = getSelectedIndices();
        List<String> tempPlain = new ArrayList<>(plain);
        List<String> tempTranslation = new ArrayList<>(translation);
        int prev = -1;
        for (int i = 0; i < selectedIndices.size(); i++) {
            int cur = selectedIndices.get(i);
            appendSegment(tempPlain, tempTranslation, sb, cur, prev);
            prev = cur;
        }
        // The result can be empty when every selected row is blank or missing, so the length is
        // checked before trimming.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb;
    }

    public final boolean hasGap(int current, int last, List<String> data) {
        if (current == 0) {
            return false;
        } else if (last < 0) {
            return false;
        }

        int dif = current - last;
        // This is read for every dif, so data must hold at least current entries or the call
        // throws.
        boolean prevEmpty = data.get(current - 1).isEmpty();
        // A distance of 2 is a gap only when the skipped line is non-empty; any distance over 2 is
        // always a gap.
        if (dif == 2 && !prevEmpty) {
            return true;
        } else if (dif > 2) {
            return true;
        }
        return false;
    }

    public boolean isSelected(int position) {
        // Positions at or past the array length read as unselected.
        return position < selected.length && selected[position];
    }

    public boolean isSelectionBlank(List<String> plain) {
        if (getSelectedCount() == 0) {
            return true;
        }
        List<Integer> selectionIndices = getSelectedIndices();
        for (int index : selectionIndices) {
            // Unlike the interleaved methods, the selected index is used directly as a line index
            // into plain.
            String selectedSubContent = plain.get(index);
            // A line counts as blank when nothing is left after trimming and removing newlines.
            selectedSubContent = selectedSubContent.trim().replace("\n", "");
            if (!selectedSubContent.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the selected rows in interleaved order: an even index reads newSubtitles, an odd index
     * reads plain, both at index / 2.
     */
    public boolean areSelectedLinesBlank(List<String> newSubtitles, List<String> plain) {
        // An empty selection skips the loop and returns true.
        List<Integer> selectionIndices = getSelectedIndices();
        for (int i = 0; i < selectionIndices.size(); i++) {
            int index = selectionIndices.get(i);
            boolean isTranslation = index % 2 == 0;
            List<String> source = isTranslation ? newSubtitles : plain;
            String line = source.get(index / 2);
            line = line.trim().replace("\n", "");
            if (!line.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public boolean setSelected(int index, boolean value) {
        // Out-of-range indices and unchanged values return false and leave the count alone, so
        // selecting a row twice never counts it twice.
        if (index >= selected.length || selected[index] == value) {
            return false;
        }
        selected[index] = value;
        if (value) {
            selectedCount += 1;
        } else {
            selectedCount -= 1;
        }
        return true;
    }

    public void resize(int size) {
        // Replaces the array, which drops the old selection; reset then zeroes the count to match.
        selected = new boolean[size];
        reset();
    }

    public void reset() {
        Arrays.fill(selected, false);
        selectedCount = 0;
    }

    public void selectAll() {
        for (int i = 0; i < selected.length; i++) {
            // Goes through setSelected, so only rows not yet selected add to the count; e.g. 5
            // rows with 2 selected end with a count of 5.
            setSelected(i, true);
        }
    }
}
