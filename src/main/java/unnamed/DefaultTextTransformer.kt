/*
 * Returns the given text unchanged, paired with OffsetMapper.DEFAULT as its offset mapping.
 */
package unnamed

import androidx.compose.ui.text.b_2

internal object DefaultTextTransformer : TextTransformer {
  override fun transform(text: b_2) = TransformedText(text, OffsetMapper.DEFAULT)
}
