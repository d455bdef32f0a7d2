#!/usr/bin/env bash
# Unpacks each AAR of the tree (target/aar-files) into target/aars/<name> and puts the classes of its
# classes.jar and libs/*.jar into target/classes, where the compilers and the tests find them.
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$f" .aar)
  [ -d "$dir" ] && [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
  done
  touch "$dir"
done
