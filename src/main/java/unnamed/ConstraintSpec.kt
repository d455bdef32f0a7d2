/*
 * Holds override and custom-value strings in two name-keyed maps for MotionDebugHost, and reports
 * progress from a ratio that starts as NaN and that reset() returns to NaN. load runs the base
 * load first, then passes the content to tc1.u, ignoring any exception it throws.
 */
package unnamed

class ConstraintSpec(content: String) : EditableContent(content), MotionDebugHost {
    private val constraintSetsContent = HashMap<String, String>()
    private val extraSetsContent = HashMap<String, String>()
    private var ratio = Float.NaN

    init {
        parseContent()
    }

    override val progress: Float
        get() = ratio

    override fun getCustomValue(name: String): String? {
        return extraSetsContent[name]
    }

    override fun getCustomName(name: String): String? {
        return constraintSetsContent[name]
    }

    override fun reset() {
        ratio = Float.NaN
    }

    override fun setCustomValue(name: String, content: String) {
        extraSetsContent[name] = content
    }

    override fun putOverride(name: String, content: String) {
        constraintSetsContent[name] = content
    }

    /**
     * The index follows HashMap iteration order, not insertion order.
     */
    override fun getRecentLog(index: Int): String = constraintSetsContent.values.elementAt(index)

    override fun load(content: String) {
        super.load(content)
        try {
            tc1.u(this, content)
        } catch (e: Exception) {
            // Content that cannot be parsed is ignored
        }
    }
}
