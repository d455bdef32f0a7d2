/*
 * Adapts a Boolean lambda to AppBarConfiguration's up-navigation listener. It also implements
 * FunctionAdapter, so two adapters that wrap an equal lambda compare equal and hash alike.
 */
package unnamed

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionalCondition(private val function: () -> Boolean) : 
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onNavigateUp(): Boolean = function()

    /**
     * Equality needs the other object to implement both interfaces and to wrap an equal function.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppBarConfiguration.OnNavigateUpListener
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
