/*
 * Reads an hi0 value from the stream, then an f only when h() on it returns true; use closes the
 * stream even if reading fails.
 */
package unnamed

import java.io.InputStream

import kotlin.reflect.jvm.internal.impl.metadata.f
import kotlin.reflect.jvm.internal.impl.protobuf.d

internal fun readMetadata(stream: InputStream): Pair<f?, hi0> {
	return stream.use { closeable ->
		val version = hi0.g.a(closeable)
		val fragment = if (version.h()) d.d().let {
			mi0.a(it)
			f.Q(closeable, it)
		} else null
		fragment to version
	}
}
