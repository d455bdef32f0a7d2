/*
 * Holds one lambda, created once through f51.c, that receives state, padding, a composer and an
 * Int mask and forwards state and padding to d2a.a with fixed arguments.
 */
package unnamed

object ComposableSingletonHolder {
  val lambda1: Function4<h2a, nd2, d71, Int, Unit> = f51.c(1566016686, false) { state: h2a, padding: nd2, composer: d71, changed: Int ->
    val padding = padding.value
    var dirty = changed
    if ((changed and 0xe) == 0) {
      dirty =
        changed or if (composer.Q(state)) 4 else 2
    }

    if ((changed and 0x70) == 0) {
      dirty = dirty or if (composer.b(padding)) 32 else 16
    }

    // When the masked dirty bits equal 146 and composer.i() is true, d2a.a is skipped and
    // composer.I() runs instead.
    if ((dirty and 0x2db) == 146 && composer.i()) {
      composer.I()
    } else {
      if (f71.O())
        f71.Z(1566016686, dirty, -1,
          "com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.ComposableSingletons\$IcmLessonScreenKt.lambda-1.<anonymous> (IcmLessonScreen.kt:114)"
        )
      d2a.a(
        state, padding,  null, false, false, false, 0L,
        u01.a(rs7.h, composer, 0), null, nd2.t(32), false, 0f,
        composer, (dirty and 0b1110) or 0x30000000 or (dirty and 0b1110000), 0, 3452,
        )
      if (f71.O())
        f71.Y()
    }
  } as Function4<h2a, nd2, d71, Int, Unit>
}
