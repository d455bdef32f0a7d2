package unnamed

/** A tabbed page that opens on the tab given in its "bk_start_position" argument. */
interface PositionedFragment
