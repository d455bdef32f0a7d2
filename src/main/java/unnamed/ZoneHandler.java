package unnamed;

/**
 * Callbacks for zones: two queries return an index and a count for a position and direction, and
 * the rest report selection, range changes, versioned events and attachment.
 */
public interface ZoneHandler {

    int queryIndex(Zone zone, int position, boolean fromUp);

    int queryCount(Zone zone, int position, boolean fromUp, int changes);

    void onItemSelected(ZoneSegment zone, int position);

    void onItemRangeChanged(ZoneSegment zone, int index, int count);

    void onEvent(long targetVersion, int eventType, int arg1, int arg2, EventTag tag);

    void onAttach(AttachHost host);
}
