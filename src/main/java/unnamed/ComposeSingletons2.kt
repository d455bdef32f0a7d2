/*
 * Holds one cached composable lambda that passes its receiver and Dp to ScopeReceiverContent with
 * fixed values for the remaining arguments.
 */
package unnamed

object ComposeSingletons2 {
    val lambda1 : Function4<ScopeReceiver, Dp, Composer, Int, Unit> = composableLambdaInstance(-985541682, false) { s: ScopeReceiver, dpValue: Dp, composer: Composer, changed: Int ->
        var tmp0_dirty = changed

        // Marks each parameter as changed or unchanged unless the caller already did
        if (changed and 0xe == 0) {
            tmp0_dirty = tmp0_dirty or if (composer.changed(s)) 0x4 else 0x2
        }

        if (changed and 0x70 == 0) {
            tmp0_dirty = tmp0_dirty or if (composer.changed(dpValue.value)) 0x20 else 0x10
        }

        // Runs the content unless the dirty bits show both parameters unchanged while the composer
        // is skipping. Only the bits of those two parameters are passed on.
        if (tmp0_dirty and 0x2db xor 0x92 != 0 || !composer.skipping) {
            ScopeReceiverContent(s, dpValue, null, false, false, false, 0L, 0L, null, 0f, false, 0f, composer, tmp0_dirty and 0xe or (tmp0_dirty and 0x70), 0, 4092)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
