/*
 * Immutable menu entry holding text, an optional icon, enabled and selected flags, and a click
 * action. equals, hashCode and toString cover all five fields.
 */
package unnamed

public class OverflowMenuOption(
    public val text: String,
    public val icon: MenuIcon? = null,
    public val isEnabled: Boolean = true,
    public val isSelected: Boolean = false,
    public val action: () -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverflowMenuOption) return false

        if (text != other.text) return false
        if (icon != other.icon) return false
        if (isEnabled != other.isEnabled) return false
        if (isSelected != other.isSelected) return false
        // Lambdas are usually compared by identity. So two options built with separate but
        // identical action lambdas count as unequal.
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash: a null icon contributes 0, and each boolean contributes 1
        // or 0.
        var result = text.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverflowMenuOption(text=$text, icon=$icon, isEnabled=$isEnabled, isSelected=$isSelected, action=$action)"
    }

}
