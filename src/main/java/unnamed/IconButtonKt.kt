/*
 * Renders a Material icon button under the Compose runtime's calling convention. Each call first
 * merges the caller's changed flags and the defaults mask into a dirty mask, with one three-bit
 * slot per parameter. The whole body is skipped when every slot reports an unchanged argument and
 * the composer allows skipping. Otherwise it resolves defaulted arguments, builds a minimum-size
 * clickable modifier with a ripple, emits a centered box layout node, and runs content under an
 * alpha chosen from enabled. Groups must close in exactly the reverse order they opened. A restart
 * scope is registered at the end to call the function again.
 */
package unnamed

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection

/** Radius of the icon button's ripple. */
val IconButtonSize = Dp(24f)

/**
 * Material icon button: a box that centers [content] and reacts to clicks with an unbounded
 * ripple. When not enabled, the content is shown with the disabled content alpha.
 *
 * Bits of [defaults] mark the parameters left at their defaults: 2 for [modifier] (the empty
 * modifier), 4 for [enabled] (`true`) and 8 for [interactionSource] (a remembered new one).
 *
 * @param onClick the callback to be invoked when this icon button is clicked
 * @param modifier the [Modifier] to be applied to this icon button
 * @param enabled whether this icon button reacts to clicks
 * @param interactionSource the source of the interactions of this icon button
 * @param content the content shown inside the button
 */
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // dirty starts from the caller's flags. Each parameter block below fills in its own slot only
    // when the caller left that slot at zero.
    var dirty = changed
    // This restart group is closed by endRestartGroup after either the skip branch or the compose
    // branch.
    val restartComposer = composer.startRestartGroup(-111063634)
    // onClick occupies bits 1–3 (mask 0xe). Its slot gets 4 when the lambda instance differs from
    // the stored one and 2 when it is the same. Bit 1 of defaults fills the slot with 6 and
    // substitutes no value.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changedInstance(onClick)) 4 else 2) or changed
    }

    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // The modifier slot is bits 4–6. When defaulted it gets 0x30; otherwise it gets 32 if the
        // value changed and 16 if it is the same. The enabled, interactionSource and content slots
        // below follow the same pattern, three bits higher each time.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(currentModifier)) 32 else 16)
    }

    val enabledDefault = defaults and 4
    var currentEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(currentEnabled)) 256 else 128)
    }

    val interactionSourceDefault = defaults and 8
    var currentInteractionSource = interactionSource
    if (interactionSourceDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changed(currentInteractionSource)) 2048 else 1024)
    }

    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(content)) 16384 else 8192)
    }

    // The mask 0xb6db checks bit 0 plus the lowest and highest bit of each of the five slots. 9362
    // requires every lowest bit (2, 16, 128, 1024, 8192) to be set and the other checked bits to
    // be clear. Example: a changed modifier contributes 32 instead of 16, so bit 4 is clear and
    // the body runs.
    if ((dirty and 0xb6db) == 9362 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            // Defaults are substituted only on this branch, so after a skip the restart scope
            // captures the raw arguments.
            currentModifier = Modifier
        }

        if (enabledDefault != 0) {
            currentEnabled = true
        }

        if (interactionSourceDefault != 0) {
            // The group keeps the remembered slot at a stable position. Composer.Empty means
            // nothing is stored yet, so a new source is created once and the same instance is
            // reused on later recompositions.
            restartComposer.startReplaceableGroup(-492369756)
            var remembered = restartComposer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = MutableInteractionSource()
                restartComposer.updateRememberedValue(remembered)
            }
            restartComposer.endReplaceableGroup()
            currentInteractionSource = remembered as MutableInteractionSource
        }

        if (isTraceInProgress()) {
            traceEventStart(-111063634, dirty, -1, "androidx.compose.material.IconButton (IconButton.kt:58)")
        }

        // Because of the non-null assertions, a caller that clears bit 2 (or bit 8) of defaults
        // must pass a non-null modifier (or interaction source). Passing null throws
        // NullPointerException.
        val sizedModifier = currentModifier!!.minimumInteractiveComponentSize()
        val role = Role.Button
        val clickableModifier =
            sizedModifier.clickable(
                interactionSource = currentInteractionSource!!,
                indication = rememberRipple(false, IconButtonSize, 0L, restartComposer, 54, 4),
                enabled = currentEnabled,
                role = role,
                onClick = onClick,
            )

        // Box layout centering the content
        val alignment = Alignment.Center
        // This is the first of three nested replaceable groups, along with the ones opened at 126
        // and 149. The three endReplaceableGroup calls after endNode close them in reverse order.
        restartComposer.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(alignment, false, restartComposer, 6)
        restartComposer.startReplaceableGroup(-1323940314)
        // These three locals are read here and written into the node below, so a change in any of
        // them updates the node.
        val density: Density = restartComposer.consume(LocalDensity)
        val layoutDirection: LayoutDirection = restartComposer.consume(LocalLayoutDirection)
        val viewConfiguration: ViewConfiguration = restartComposer.consume(LocalViewConfiguration)
        val factory = ComposeUiNode.Constructor
        val materializer: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = materializerOf(clickableModifier)
        if (restartComposer.applier !is Applier<*>) {
            invalidApplier()
        }
        restartComposer.startReusableNode()
        // On first composition a new layout node is created from the factory; on recomposition the
        // existing node is used instead.
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        restartComposer.disableReusing()
        val updater = Updater<ComposeUiNode>(restartComposer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(density, ComposeUiNode.SetDensity)
        updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
        restartComposer.enableReusing()
        // The clickable modifier chain is applied only after the four node properties have been
        // set.
        materializer.invoke(SkippableUpdater(restartComposer), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        val boxScope = BoxScopeInstance

        val contentAlpha: Float
        // Each branch has its own group key, so toggling enabled swaps the group. When enabled,
        // the inherited LocalContentAlpha is kept; when disabled, ContentAlpha's disabled value is
        // used.
        if (currentEnabled) {
            restartComposer.startReplaceableGroup(753555784)
            contentAlpha = restartComposer.consume(LocalContentAlpha)
        } else {
            restartComposer.startReplaceableGroup(753555810)
            contentAlpha = ContentAlpha.getDisabled(restartComposer, 6)
        }
        restartComposer.endReplaceableGroup()

        // Shifting right by 9 and masking with 0x70 moves content's flags from bits 13–15 into the
        // provider's second slot; or 8 sets bit 3 for the array argument. Example: a content slot
        // of 8192 becomes 16.
        CompositionLocalProvider(
            arrayOf<ProvidedValue<*>>(LocalContentAlpha provides contentAlpha),
            content,
            restartComposer,
            ((dirty shr 9) and 0x70) or 8,
        )

        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    val scope = restartComposer.endRestartGroup()

    if (scope != null) {
        val scopeModifier = currentModifier
        val scopeEnabled = currentEnabled
        val scopeInteractionSource = currentInteractionSource
        // The same defaults mask is passed again, so defaulted arguments are resolved anew on
        // restart. changed is passed with bit 0 set through updateChangedFlags.
        scope.updateScope { nextComposer: Composer, _: Int ->
            IconButton(
                onClick,
                scopeModifier,
                scopeEnabled,
                scopeInteractionSource,
                content,
                nextComposer,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
