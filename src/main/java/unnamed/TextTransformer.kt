/*
 * Contract for turning text into TransformedText. Default returns the text unchanged with
 * OffsetMapper.DEFAULT.
 */
package unnamed

import androidx.compose.ui.text.b_2

interface TextTransformer {
  fun transform(text: b_2): TransformedText

  companion object {
    val Default: TextTransformer = DefaultTextTransformer
  }
}
