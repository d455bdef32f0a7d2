package unnamed

/**
 * The index, size and offset of the page.
 */
public interface PageWindow {
    /**
     * Nothing here fixes whether index counts from zero or one.
     */
    public val index: Int

    /** size of the page */
    public val size: Int

    public val offset: Int
}
