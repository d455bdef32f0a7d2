/*
 * Builds a stack of five BackgroundLayerBox layers inside one layout node.
 * BackgroundWithColorLayers reads two resource colors and a corner size of nd2.t(8), and sets up
 * the node through the updater. It then calls BackgroundLayerBox four times with black passed
 * through h01.k at 0.3, 0.5, 0.8 and 0.1, and once with system_gray_4. Both functions follow the
 * same pattern: skip the body on one bitmask pattern when i() agrees, and otherwise run the body.
 * Afterwards each registers a lambda through k() that calls the function again with the same
 * arguments.
 */
package unnamed

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection
import com.fennenex.player.letras.R

/**
 * The changed parameter packs state for each argument. Mask 14 (bits 1 to 3) belongs to color and
 * mask 112 (bits 4 to 6) to cornerSize. When the caller left a field zero, it is filled with 4 or
 * 2 from e(color), or with 32 or 16 from b(cornerSize).
 */
private fun BackgroundLayerBox(color: Long, cornerSize: Float, composer: d71, changed: Int) {

  val restartComposer = composer.h(893106673)
  var dirty = changed
  if ((changed and 14) == 0) {
    dirty = dirty or (if (restartComposer.e(color)) 4 else 2)
  }
  if ((changed and 112) == 0) {
    dirty = dirty or (if (restartComposer.b(cornerSize)) 32 else 16)
  }
  // Mask 91 keeps bits 0, 1, 3, 4 and 6, so it equals 18 only when color got 2, cornerSize got 16
  // and bit 0 is clear. For example, changed 0 with e and b both false gives dirty 18, and then
  // the body is skipped if i() is true.
  if ((dirty and 91) == 18 && restartComposer.i()) {
    restartComposer.I()
  } else {
    // Z and Y are called as a pair around the body only when O() returns true. Z receives the key
    // 893106673 and this function's qualified name.
    if (f71.O()) {
      f71.Z(
          893106673, changed, -1,
          "com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.layout.BackgroundLayerBox (BackgroundWithLayers.kt:32)"
      )
    }

    // The corner size fills only the first two of y.b's four float slots; the other two are passed
    // as 0.
    jg0.a(
        y60.c(
            dd9.l(y76.q, 0f, 1, null),
            color,
            y.b(cornerSize, cornerSize, 0f, 0f, 12, null)
        ),
        restartComposer,
        0
    )

    if (f71.O()) {
      f71.Y()
    }
  }

  // When k() returns a scope, its lambda re-runs this function with the captured color and
  // cornerSize, passing changed with bit 0 set through t28.a.
  val scopeUpdate = restartComposer.k()
  if (scopeUpdate != null) {
    scopeUpdate.a { nextComposer: d71, _: Int ->
      BackgroundLayerBox(color, cornerSize, nextComposer, t28.a(changed or 1))
    }
  }
}

fun BackgroundWithColorLayers(composer: d71, changed: Int) {
  val restartComposer = composer.h(-1879944273)
  // Unlike BackgroundLayerBox, there are no argument bits to check here, so the skip path needs
  // only changed == 0 and i() returning true.
  if (changed == 0 && restartComposer.i()) {
    restartComposer.I()
  } else {
    if (f71.O()) {
      f71.Z(
          -1879944273,
          changed,
          -1,
          "com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.layout.BackgroundWithColorLayers (BackgroundWithLayers.kt:15)"
      )
    }
    val baseColor = u01.a(R.color.black, restartComposer, 0)
    val containerColor = u01.a(R.color.system_gray_4, restartComposer, 0)
    val cornerSize = nd2.t(8)
    val modifier = dd9.l(y76.q, 0.0f, 1, null)
    restartComposer.x(733328855)
    val measurePolicy = jg0.h(oe.a_4.n(), false, restartComposer, 0)
    restartComposer.x(-1323940314)
    val density = restartComposer.m(y71.e())
    val layoutDirection: LayoutDirection = restartComposer.m(y71.j())
    val viewConfiguration = restartComposer.m(y71.o())
    val nodeCompanion = ComposeUiNode.u
    val constructor = nodeCompanion.a()
    val content = nx4.b(modifier)
    if (restartComposer.j() !is ix<*>) {
      w61.c()
    }
    restartComposer.E()
    // f() decides whether the node is created with B(constructor) or whether o() is called
    // instead.
    if (restartComposer.f()) {
      restartComposer.B(constructor)
    } else {
      restartComposer.o()
    }
    restartComposer.F()
    // The measure policy, density, layout direction and view configuration are each written
    // through the updater, paired with the matching accessor of the node companion.
    val updater = pxa.a(restartComposer)
    pxa.c(updater, measurePolicy, nodeCompanion.d())
    pxa.c(updater, density, nodeCompanion.b())
    pxa.c(updater, layoutDirection, nodeCompanion.c())
    pxa.c(updater, viewConfiguration, nodeCompanion.f())
    restartComposer.c()
    content.M0(md9.a(md9.b(restartComposer)), restartComposer, 0)
    restartComposer.x(2058660585)
    // The layers are emitted in this order. Each call passes 0x30 (48): 48 and 14 is 0, so the
    // color bits are computed from e(color), while 48 and 112 is 48, so the cornerSize check is
    // skipped.
    BackgroundLayerBox(
        h01.k(
            baseColor,
            0.3f,
            0.0f,
            0.0f,
            0.0f,
            14,
            null
        ),
        cornerSize,
        restartComposer,
        0x30
    )
    BackgroundLayerBox(
        h01.k(
            baseColor,
            0.5f,
            0.0f,
            0.0f,
            0.0f,
            14,
            null
        ),
        cornerSize,
        restartComposer,
        0x30
    )
    BackgroundLayerBox(
        h01.k(
            baseColor,
            0.8f,
            0.0f,
            0.0f,
            0.0f,
            14,
            null
        ),
        cornerSize,
        restartComposer,
        0x30
    )
    BackgroundLayerBox(
        h01.k(
            baseColor,
            0.1f,
            0.0f,
            0.0f,
            0.0f,
            14,
            null
        ),
        cornerSize,
        restartComposer,
        0x30
    )
    // The last layer uses the gray container color exactly as read from resources, with no h01.k
    // step.
    BackgroundLayerBox(containerColor, cornerSize, restartComposer, 0x30)
    restartComposer.P()
    restartComposer.r()
    restartComposer.P()
    restartComposer.P()
    if (f71.O()) {
      f71.Y()
    }
  }
  // The registered lambda re-runs this function with bit 0 of changed set.
  val scopeUpdate = restartComposer.k()
  if (scopeUpdate != null) {
    scopeUpdate.a { nextComposer: d71, _: Int ->
      BackgroundWithColorLayers(nextComposer, t28.a(changed or 1))
    }
  }
}
