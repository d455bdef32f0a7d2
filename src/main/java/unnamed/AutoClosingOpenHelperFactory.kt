package unnamed

/**
 * Wrapper for an open helper factory that will instantiate [AutoClosingOpenHelper]
 * instances sharing the same [autoCloser].
 */
internal class AutoClosingOpenHelperFactory(
    private val delegate: o1a.c,
    private val autoCloser: AutoCloser,
) : o1a.c {

    /**
     * Every helper created here wraps the delegate's helper and shares the single autoCloser
     * passed in.
     */
    override fun a(configuration: o1a.b_2): AutoClosingOpenHelper =
        AutoClosingOpenHelper(delegate.a(configuration), autoCloser)
}
