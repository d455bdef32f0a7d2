package unnamed

import com.fennenex.player.letras.backend.api.protobuf.hits.Hits

/**
 * A song's play counts by region id.
 */
class HitsDetails(val hitsByRegion: Map<String, Long>)

fun Hits.toProtoHits(): HitsDetails = HitsDetails(totalMap.mapValues { it.value.toLong() })
