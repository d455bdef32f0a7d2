#!/usr/bin/env bash
# Starts the lyrics API stand-in (see LyricsApiServer.java) on loopback: run.sh [port] [data folder] [store folder]
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >&2
exec java -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" stubs.lyricsapi.LyricsApiServer "${1:-8089}" "${2:-stubs/lyrics-api/data}" "${3:-target/lyrics-api-store}"
