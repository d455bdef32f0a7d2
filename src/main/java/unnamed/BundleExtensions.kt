/*
 * Copies analytics parameters into an Android Bundle. Each parameter's holder type picks the typed
 * put call, and the parameter name is used as the key.
 */
package unnamed

import android.os.Bundle

fun Bundle.putParam(param: AnalyticsEvents) {

    // Exactly one branch runs, chosen by the holder's subclass. For example, an IntHolder goes
    // through putInt. A later parameter with the same name overwrites the earlier one in the
    // Bundle.
    when (param.holder) {
        is ValueHolder5.StringHolder -> putString(param.name, param.holder.getValue())
        is ValueHolder5.IntHolder -> putInt(param.name, param.holder.getValue())
        is ValueHolder5.LongHolder -> putLong(param.name, param.holder.value)
        is ValueHolder5.DoubleHolder -> putDouble(param.name, param.holder.value)
        is ValueHolder5.FloatHolder -> putFloat(param.name, param.holder.value)
        is ValueHolder5.BooleanHolder -> putBoolean(param.name, param.holder.getValue())
    }

}

/**
 * Parameters are written in list order, so on duplicate names the last one wins.
 */
fun Bundle.putParams(params: List<AnalyticsEvents>) = params.forEach { putParam(it) }
