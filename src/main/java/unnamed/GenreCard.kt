/*
 * Builds a genre card whose container, border, icon backdrop and label colors all derive from
 * genreIndex, with an image built from iconUrl above the name text. GenreCard first folds changed
 * and defaults into a dirty word that holds one three-bit slot per parameter. It then either skips
 * the body or emits the card through up0.b. The card content is a column holding a box for the
 * image, a cj9.a element and the name. Every color helper starts from getGenreColor, and three of
 * them branch on cu1.a. The handler given to up0.b calls onGenreSelected with slug, and the
 * function registers a restart that calls itself again with its original arguments.
 */
package unnamed

import androidx.compose.ui.platform.h
import androidx.compose.ui.unit.LayoutDirection

/**
 * changed gives each parameter a three-bit slot starting at bit 1: modifier at bits 1–3, selected
 * at 4–6, up to onGenreSelected at 19–21. defaults has one bit per parameter, bit 0 for modifier
 * through bit 6 for onGenreSelected, and a set bit forces that slot to 6 without calling the
 * composer.
 */
fun GenreCard(
    modifier: y76?,
    selected: Boolean,
    iconUrl: String,
    slug: String,
    name: String,
    genreIndex: Int,
    onGenreSelected: yh3<in String, uva>,
    parentComposer: d71,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.h(1898379399)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Work out which parameters changed since the last composition
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // A slot that is already nonzero in changed is kept as it is; otherwise it becomes 4 when
        // composer.Q returns true and 2 when it returns false. For example, changed = 0 with Q
        // false gives dirty = 2.
        dirty = (if (composer.Q(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // selected is checked with composer.a rather than Q; its slot gets 32 (bit 5) or 16 (bit
        // 4).
        dirty = dirty or (if (composer.a(selected)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.Q(iconUrl)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.Q(slug)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.Q(name)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        // genreIndex takes bits 16–18, so 131072 sets bit 17 and 65536 sets bit 16; the color
        // helpers later receive this slot shifted down.
        dirty = dirty or (if (composer.d(genreIndex)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer.A(onGenreSelected)) 1048576 else 524288)
    }
    // The mask keeps bit 0 plus the lowest and highest bit of each slot, and 599186 has only each
    // slot's lowest bit set. If every probe returns false and changed is 0, dirty is exactly
    // 599186, so the body is skipped when composer.i() is true. If composer.a(selected) returns
    // true, slot 1 becomes bit 5 instead of bit 4, the test fails and the card is rebuilt.
    if ((dirty and 0x2db6db) == 599186 && composer.i()) {
        composer.I()
    } else {
        if (modifierDefault != 0) {
            // The default modifier is applied only on this path; the restart below captures
            // currentModifier, and defaults is passed again, so the default is reapplied there.
            currentModifier = y76.q
        }
        if (f71.O()) {
            f71.Z(
                1898379399, dirty, -1,
                "com.talmeto.letrasdesignsystem.compose.components.cards.GenreCard (GenreCard.kt:38)"
            )
        }
        val shape = sk8.c(nd2.t(8f))
        // Shifting by 15 moves the genreIndex slot from bits 16–18 to bits 1–3, which is the
        // first-parameter slot of the helpers. For example, bit 17 (131072) becomes 4.
        val colorChanged = (dirty shr 15) and 0xe
        val backgroundColor = getGenreCardBackgroundColor(genreIndex, composer, colorChanged)
        val elevation = nd2.t(0f)
        val cardModifier = dd9.C(currentModifier, nd2.t(165f))

        composer.x(-1339937198)
        // Only a selected card gets a stroke; otherwise null is passed to up0.b.
        val borderStroke = if (selected) {
            ef0.a(nd2.t(2f), getGenreSelectedBorderColor(genreIndex, composer, colorChanged))
        } else {
            null
        }
        composer.P()

        // Keep the click handler until the callback or the slug changes
        composer.x(511388516)
        // Kotlin's Boolean or does not short-circuit, so both Q calls run on every composition,
        // whichever one returns true.
        val invalid = composer.Q(onGenreSelected) or composer.Q(slug)
        var onClick = composer.y()
        // A new handler is built and stored with composer.p when either check reports a change or
        // when the stored value equals d71.a_4.a(); otherwise the value from composer.y() is
        // reused.
        if (invalid || onClick === d71.a_4.a()) {
            onClick = object : wh3<uva> {
                override fun H(): uva {
                    onGenreSelected.O(slug)
                    return uva.a
                }
            }
            composer.p(onClick)
        }
        composer.P()
        val onClickAction = onClick as wh3<uva>
        // The content object reads its color and text flags from this copy of the final dirty
        // word.
        val cardDirty = dirty

        val content = object : mi3<d71, Int, uva> {
            override fun l1(contentComposer: d71, contentChanged: Int): uva {
                // The content has its own skip test on the flags it receives: it skips when bits
                // 0, 1 and 3 of contentChanged equal exactly 2 and contentComposer.i() is true.
                if ((contentChanged and 0xb) == 2 && contentComposer.i()) {
                    contentComposer.I()
                } else {
                    if (f71.O()) {
                        f71.Z(
                            832952045, contentChanged, -1,
                            "com.talmeto.letrasdesignsystem.compose.components.cards.GenreCard.<anonymous> (GenreCard.kt:60)"
                        )
                    }
                    val companion = y76.q
                    val columnModifier = jx6.i(companion, nd2.t(16f))
                    val alignment = oe.a_4
                    val horizontalAlignment = alignment.g()
                    val verticalArrangement = sy.a.b()

                    // Column layout
                    contentComposer.x(-483455358)
                    val columnMeasurePolicy = h11.a(verticalArrangement, horizontalAlignment, contentComposer, 54)
                    contentComposer.x(-1323940314)
                    val density: p42 = contentComposer.m(y71.e())
                    val layoutDirection: LayoutDirection = contentComposer.m(y71.j())
                    val viewConfiguration: y8b = contentComposer.m(y71.o())
                    val nodeFactory = androidx.compose.ui.node.c.u
                    val columnConstructor = nodeFactory.a()
                    val columnContent = nx4.b(columnModifier)
                    if (contentComposer.j() !is ix) {
                        w61.c()
                    }
                    contentComposer.E()
                    // contentComposer.f() decides between creating the node from columnConstructor
                    // and calling o() on the existing one.
                    if (contentComposer.f()) {
                        contentComposer.B(columnConstructor)
                    } else {
                        contentComposer.o()
                    }
                    contentComposer.F()
                    val columnUpdater = pxa.a(contentComposer)
                    // The measure policy, density, layout direction and view configuration read
                    // above are written to the node through the matching nodeFactory setters, in
                    // that order.
                    pxa.c(columnUpdater, columnMeasurePolicy, nodeFactory.d())
                    pxa.c(columnUpdater, density, nodeFactory.b())
                    pxa.c(columnUpdater, layoutDirection, nodeFactory.c())
                    pxa.c(columnUpdater, viewConfiguration, nodeFactory.f())
                    contentComposer.c()
                    columnContent.M0(md9.a(md9.b(contentComposer)), contentComposer, 0)
                    contentComposer.x(2058660585)
                    val columnScope = j11.a

                    // This uses the same shift as the background color, so the icon backdrop and
                    // the text color get the genreIndex slot in bits 1–3.
                    val iconColorChanged = (cardDirty shr 15) and 0xe
                    val iconBackground = y60.c(
                        companion,
                        getGenreIconBackgroundColor(genreIndex, contentComposer, iconColorChanged),
                        sk8.f()
                    )
                    val iconSize = 40f
                    // iconSize is passed to both dd9.C and dd9.o on the backdrop modifier.
                    val boxModifier = dd9.o(dd9.C(iconBackground, nd2.t(iconSize)), nd2.t(iconSize))

                    // Box layout around the icon
                    contentComposer.x(733328855)
                    val boxMeasurePolicy = jg0.h(alignment.n(), false, contentComposer, 0)
                    contentComposer.x(-1323940314)
                    val boxDensity: p42 = contentComposer.m(y71.e())
                    val boxLayoutDirection: LayoutDirection = contentComposer.m(y71.j())
                    val boxViewConfiguration: y8b = contentComposer.m(y71.o())
                    val boxConstructor = nodeFactory.a()
                    val boxContent = nx4.b(boxModifier)
                    if (contentComposer.j() !is ix) {
                        w61.c()
                    }
                    contentComposer.E()
                    if (contentComposer.f()) {
                        contentComposer.B(boxConstructor)
                    } else {
                        contentComposer.o()
                    }
                    contentComposer.F()
                    val boxUpdater = pxa.a(contentComposer)
                    pxa.c(boxUpdater, boxMeasurePolicy, nodeFactory.d())
                    pxa.c(boxUpdater, boxDensity, nodeFactory.b())
                    pxa.c(boxUpdater, boxLayoutDirection, nodeFactory.c())
                    pxa.c(boxUpdater, boxViewConfiguration, nodeFactory.f())
                    contentComposer.c()
                    boxContent.M0(md9.a(md9.b(contentComposer)), contentComposer, 0)
                    contentComposer.x(2058660585)
                    val boxScope = lg0.a

                    contentComposer.x(604400049)
                    val transform = v84.a.b
                    val imageLoader = o84.c(mf5.a(), contentComposer, 6)
                    contentComposer.x(604401818)
                    // The request is built from the value read through h.g(), with iconUrl passed
                    // to d.
                    val requestBuilder = z84.a(contentComposer.m(h.g())).d(iconUrl)
                    val unit = uva.a
                    // The flags always evaluate to 584 (0x248). The shifted iconUrl bits land in
                    // bits 4–6, which the 0x1c00 mask clears, and the remaining constants reduce
                    // to 0x200 or 0x48.
                    val painter = w84.d(
                        requestBuilder.a(), imageLoader, transform, contentComposer,
                        ((((((cardDirty shr 6) and 0xe) shl 3) and 0x1c00) or 0x248) and 0x380) or 0x48, 0
                    )
                    contentComposer.P()
                    contentComposer.P()
                    // The image is placed within boxScope at alignment.e(), with h01.b.f() as the
                    // fourth argument.
                    o64.b(
                        painter, null, boxScope.b(companion, alignment.e()), h01.b.f(),
                        contentComposer, 3120, 0
                    )
                    // Together with r(), these close in reverse order the box's x(2058660585),
                    // x(-1323940314) and x(733328855) calls; they come after the two P calls for
                    // the image-loading groups.
                    contentComposer.P()
                    contentComposer.r()
                    contentComposer.P()
                    contentComposer.P()

                    // cj9.a sits between the icon box and the name text, with 8 passed through
                    // dd9.o.
                    cj9.a(dd9.o(companion, nd2.t(8f)), contentComposer, 6)

                    val textAlign = pda.a.b()
                    val textColor = getGenreTextColor(genreIndex, contentComposer, iconColorChanged)
                    val fontFamily = ora.b()
                    val fontWeight = jb3.b.d()
                    val fontStyle = eb3.b.b()
                    val fontSize = hea.f(14)
                    val lineHeight = hea.d(1.2)
                    val letterSpacing = hea.d(-0.02)
                    // name's slot sits at bits 13–15; shifting by 12 brings it to bits 1–3 for
                    // cda.b's first parameter. For example, bit 14 (16384) becomes 4.
                    cda.b(
                        name, null, textColor, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0, null,
                        cea(
                            0L, fontSize, fontWeight, eb3.c(fontStyle), null, fontFamily, null, letterSpacing,
                            null, null, null, 0L, null, null, null, null, lineHeight, null, null, null, null, null,
                            4128593, null
                        ),
                        contentComposer, (cardDirty shr 12) and 0xe, 3120, 55290
                    )
                    // These close the column's x(2058660585), x(-1323940314) and x(-483455358)
                    // calls in reverse order, with r() between the first two.
                    contentComposer.P()
                    contentComposer.r()
                    contentComposer.P()
                    contentComposer.P()
                    if (f71.O()) {
                        f71.Y()
                    }
                }
                return uva.a
            }
        }

        // The content object is wrapped by f51.b under the key 832952045, the same key its trace
        // call uses, and the elevation passed here is 0.
        up0.b(
            onClickAction, cardModifier, false, shape, backgroundColor, 0L, borderStroke, elevation, null,
            f51.b(composer, 832952045, true, content) as mi3<d71, Int, uva>, composer, 817889280, 292
        )
        if (f71.O()) {
            f71.Y()
        }
    }
    // A restart is registered on both the skip path and the build path, whenever composer.k()
    // returns a non-null scope.
    val scope = composer.k()
    if (scope != null) {
        val restartModifier = currentModifier
        // Recompose with the same arguments
        scope.a(object : mi3<d71, Int, uva> {
            override fun l1(restartComposer: d71, restartChanged: Int): uva {
                GenreCard(
                    restartModifier, selected, iconUrl, slug, name, genreIndex, onGenreSelected,
                    restartComposer, t28.a(changed or 1), defaults
                )
                return uva.a
            }
        })
    }
}

/**
 * The color is getGenreColor passed through h01.k with 0.85f, then through n01.e with h01.b.f(),
 * then through h01.k again with 0.2f.
 */
private fun getGenreCardBackgroundColor(genreIndex: Int, composer: d71, changed: Int): Long {
    composer.x(-1972481070)
    if (f71.O()) {
        f71.Z(
            -1972481070, changed, -1,
            "com.talmeto.letrasdesignsystem.compose.components.cards.getGenreCardBackgroundColor (GenreCard.kt:102)"
        )
    }
    val blendedColor = n01.e(
        h01.k(getGenreColor(genreIndex, composer, changed and 0xe), 0.85f, 0.0f, 0.0f, 0.0f, 14, null),
        h01.b.f()
    )
    val color = if (cu1.a(composer, 0)) {
        h01.k(blendedColor, 0.2f, 0.0f, 0.0f, 0.0f, 14, null)
    } else {
        h01.k(blendedColor, 0.2f, 0.0f, 0.0f, 0.0f, 14, null)
    }
    if (f71.O()) {
        f71.Y()
    }
    composer.P()
    return color
}

/**
 * Index 0 maps to h01.b.a(), index 1 maps to h01.b.f(), and every other value, including negative
 * ones, goes to n01.b(genreIndex).
 */
private fun getGenreColor(genreIndex: Int, composer: d71, changed: Int): Long {
    composer.x(617661332)
    if (f71.O()) {
        f71.Z(
            617661332, changed, -1,
            "com.talmeto.letrasdesignsystem.compose.components.cards.getGenreColor (GenreCard.kt:134)"
        )
    }
    val color = when (genreIndex) {
        0 -> h01.b.a()
        1 -> h01.b.f()
        else -> n01.b(genreIndex)
    }
    if (f71.O()) {
        f71.Y()
    }
    composer.P()
    return color
}

/**
 * The icon backdrop uses the genre color unchanged; the only change is its own group and trace
 * key.
 */
private fun getGenreIconBackgroundColor(genreIndex: Int, composer: d71, changed: Int): Long {
    composer.x(1205073531)
    if (f71.O()) {
        f71.Z(
            1205073531, changed, -1,
            "com.talmeto.letrasdesignsystem.compose.components.cards.getGenreIconBackgroundColor (GenreCard.kt:121)"
        )
    }
    val color = getGenreColor(genreIndex, composer, changed and 0xe)
    if (f71.O()) {
        f71.Y()
    }
    composer.P()
    return color
}

private fun getGenreSelectedBorderColor(genreIndex: Int, composer: d71, changed: Int): Long {
    composer.x(-1580577125)
    if (f71.O()) {
        f71.Z(
            -1580577125, changed, -1,
            "com.talmeto.letrasdesignsystem.compose.components.cards.getGenreSelectedBorderColor (GenreCard.kt:126)"
        )
    }
    // This inner group is closed by P on both exits, so each path calls P twice before returning.
    composer.x(-1191842341)
    // When cu1.a returns true, the border is the genre color at 0.7f combined with h01.b.f() by
    // n01.e; otherwise it is the plain genre color.
    if (cu1.a(composer, 0)) {
        val color = n01.e(
            h01.k(getGenreColor(genreIndex, composer, changed and 0xe), 0.7f, 0.0f, 0.0f, 0.0f, 14, null),
            h01.b.f()
        )
        composer.P()
        if (f71.O()) {
            f71.Y()
        }
        composer.P()
        return color
    }
    composer.P()
    val color = getGenreColor(genreIndex, composer, changed and 0xe)
    if (f71.O()) {
        f71.Y()
    }
    composer.P()
    return color
}

private fun getGenreTextColor(genreIndex: Int, composer: d71, changed: Int): Long {
    composer.x(188705249)
    if (f71.O()) {
        f71.Z(
            188705249, changed, -1,
            "com.talmeto.letrasdesignsystem.compose.components.cards.getGenreTextColor (GenreCard.kt:113)"
        )
    }
    // When cu1.a returns true, the label uses h01.b.f() for every genre; otherwise it takes the
    // genre color.
    if (cu1.a(composer, 0)) {
        val color = h01.b.f()
        if (f71.O()) {
            f71.Y()
        }
        composer.P()
        return color
    }
    val color = getGenreColor(genreIndex, composer, changed and 0xe)
    if (f71.O()) {
        f71.Y()
    }
    composer.P()
    return color
}
