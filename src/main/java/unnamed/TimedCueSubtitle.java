/*
 * Subtitle adapter over a upa. The event times are taken once from subtitle.j() at construction,
 * and the index, time and count queries answer from that array. Cue lookup delegates to subtitle.h
 * with the region style, style and image maps.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TimedCueSubtitle implements ny9 {
    public final Map<String, String> imageUrls;

    public final Map<String, xpa> regionStyles;

    public final long[] eventTimesUs;
    public final Map<String, vpa> styles;
    public final upa subtitle;

    public TimedCueSubtitle(
            upa subtitle,
            Map<String, xpa> regionStyles,
            Map<String, vpa> styles,
            Map<String, String> imageUrls) {
        this.subtitle = subtitle;
        this.styles = styles;
        this.imageUrls = imageUrls;
        // A null map becomes an empty one, and a non-null one is wrapped read-only.
        this.regionStyles =
                regionStyles != null ? Collections.unmodifiableMap(regionStyles) : Collections.emptyMap();
        eventTimesUs = subtitle.j();
    }

    @Override
    public int e(long timeUs) {
        int index = i2b.d(eventTimesUs, timeUs, false, false);
        // An index at or past the array length is reported as -1.
        return index >= eventTimesUs.length ? -1 : index;
    }

    @Override
    public List<nq1> j(long timeUs) {
        return subtitle.h(timeUs, regionStyles, styles, imageUrls);
    }

    @Override
    public long p(int index) {
        // index must lie in 0 to q() - 1, or the array access throws.
        return eventTimesUs[index];
    }

    @Override
    public int q() {
        return eventTimesUs.length;
    }
}
