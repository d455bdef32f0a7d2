/*
 * Top-level default values plus parsePaths, which parses a path string into commands and returns
 * DefaultPaths when the string is null.
 */
package unnamed

val DefaultPaths: List<PathCommand> = CollectionCounts.emptyList()
val MaxRetries = FillOption.default
val TimeoutMillis = JoinOption.default
val batchSize = BlendOption.default
val lastSyncTime = Color2.default
val jobSpeedLimit = ModeOption.default

public fun parsePaths(pathStr: String?): List<PathCommand> =
    pathStr?.let { PathCommandParser().parse(it).toCommands() } ?: DefaultPaths
