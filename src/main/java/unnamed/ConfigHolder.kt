/*
 * Gives IdleOutlineBase a fixed config: five-second idle delay, white on-outline, black
 * off-outline.
 */
package unnamed

open class ConfigHolder : IdleOutlineBase() {
    private val config = IdleOutlineBase.Config(
        idleDelayInSeconds = 5,
        onOutlineColor = R.color.white,
        offOutlineColor = R.color.black
    )

    override fun getConfig(): IdleOutlineBase.Config = config
}
