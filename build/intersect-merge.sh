#!/usr/bin/env bash
# git merge driver for build/not-yet-built/*.txt: a file stays on the list only if both sides keep it.
# Set up once per clone: git config merge.intersect.driver 'build/intersect-merge.sh %O %A %B'
set -euo pipefail
sort -u "$2" > "$2.a"; sort -u "$3" > "$2.b"
comm -12 "$2.a" "$2.b" > "$2"; rm -f "$2.a" "$2.b"
