/*
 * Collects text layout options in mutable fields and turns them into a StaticLayout in build().
 * The constructor fills in defaults: the whole text range, normal alignment, no line limit, no
 * extra spacing, hyphenation frequency 1 and font padding on. The setters return this for
 * chaining. build() adjusts the text, the range end and the alignment for the single-line case,
 * then passes everything to StaticLayout.Builder.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public final int width;
    public final TextPaint paint;
    /**
     * Not final; build() replaces a null value with "" before laying it out.
     */
    public CharSequence text;

    public int start;
    /**
     * Starts at the full source length; build() clamps it to the length of the text that is
     * actually laid out.
     */
    public int end;
    public boolean rtl;
    public Layout.Alignment alignment;
    public TextUtils.TruncateAt ellipsizeAt;
    public int maxLines;

    public float lineSpacingAdd;
    public float lineSpacingMult;
    public int hyphenationFrequency;
    public boolean includePad;

    public static final int DEFAULT_HYPHENATION_FREQUENCY;

    static {
        DEFAULT_HYPHENATION_FREQUENCY = 1;
    }

    public StaticLayoutBuilder(CharSequence source, TextPaint paint, int width) {
        text = source;
        this.paint = paint;
        this.width = width;
        start = 0;
        // source must be non-null here because its length is read at once; build's null check
        // covers text set to null later through the public field.
        end = source.length();

        alignment = Layout.Alignment.ALIGN_NORMAL;
        maxLines = Integer.MAX_VALUE;

        lineSpacingAdd = 0.0f;
        lineSpacingMult = 1.0f;
        hyphenationFrequency = DEFAULT_HYPHENATION_FREQUENCY;
        includePad = true;

        ellipsizeAt = null;
    }

    public static StaticLayoutBuilder obtain(CharSequence text, TextPaint paint, int width) {
        return new StaticLayoutBuilder(text, paint, width);
    }

    public StaticLayout build() {
        if (text == null) {
            text = "";
        }
        CharSequence sequence = text;
        // A negative width is clamped to 0, and that same width is used for both ellipsizing and
        // layout.
        int textWidth = Math.max(0, width);

        // For a single line the text is cut to fit textWidth up front, so the layout receives the
        // already shortened sequence.
        if (maxLines == 1) {
            sequence = TextUtils.ellipsize(sequence, paint, textWidth, ellipsizeAt);
        }
        // Ellipsizing can shorten the text; e.g. end 50 on text cut to 20 chars becomes 20. This
        // writes the field, so the clamp carries into later build calls.
        end = Math.min(sequence.length(), end);

        // A single right-to-left line is aligned to the opposite side
        if (rtl && maxLines == 1) {
            // This overwrites the alignment field, so the change stays in place if build() is
            // called again.
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        final StaticLayout.Builder builder = StaticLayout.Builder.obtain(sequence, start, end,
                paint, textWidth);
        builder.setAlignment(alignment);
        builder.setIncludePad(includePad);
        // Direction is fixed to RTL or LTR from the flag rather than detected from the text.
        builder.setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        // The ellipsize call is skipped when no truncation point is set, leaving the builder's
        // default.
        if (ellipsizeAt != null) {
            builder.setEllipsize(ellipsizeAt);
        }
        builder.setMaxLines(maxLines);
        // Spacing is passed on only when it differs from the defaults 0 and 1.
        if (lineSpacingAdd != 0.0f || lineSpacingMult != 1.0f) {
            builder.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        }
        // Hyphenation frequency is set only for multi-line layouts; with maxLines 1 or less the
        // builder keeps its default.
        if (maxLines > 1) {
            builder.setHyphenationFrequency(hyphenationFrequency);
        }
        return builder.build();
    }

    /**
     * @param maxLines max lines that is supported.
     */
    public StaticLayoutBuilder setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public StaticLayoutBuilder setRtl(boolean rtl) {
        this.rtl = rtl;
        return this;
    }

    /**
     * @param alignment Alignment for the text.
     */
    public StaticLayoutBuilder setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public StaticLayoutBuilder setTextDirection(zp9 textDir) {
        return this;
    }

    public StaticLayoutBuilder setLineSpacing(float add, float mult) {
        this.lineSpacingAdd = add;
        this.lineSpacingMult = mult;
        return this;
    }

    /**
     * Sets the hyphenation frequency.
     *
     */
    public StaticLayoutBuilder setHyphenationFrequency(int hyphenationFrequency) {
        this.hyphenationFrequency = hyphenationFrequency;
        return this;
    }

    /**
     * Sets whether to include extra space beyond font ascent and descent.
     *
     */
    public StaticLayoutBuilder setIncludePad(boolean includePad) {
        this.includePad = includePad;
        return this;
    }

    /**
     * Set ellipsize
     * @param ellipsize How ellipsize the text that exceed maximum line
     */
    public StaticLayoutBuilder setEllipsize(TextUtils.TruncateAt ellipsize) {
        ellipsizeAt = ellipsize;
        return this;
    }

    public static class StaticLayoutException extends Exception {
    }
}
