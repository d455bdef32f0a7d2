#!/usr/bin/env bash
# git merge driver for build/not-yet-built/*.txt: a line that either side took off stays off; a line
# that either side added (not in the base) stays on.
# Set up once per clone: git config merge.intersect.driver 'build/intersect-merge.sh %O %A %B'
set -euo pipefail
python3 - "$1" "$2" "$3" <<'PY'
import sys
base, ours, theirs = (set(l for l in open(f).read().splitlines() if l) for f in sys.argv[1:4])
keep = sorted(l for l in ours | theirs if (l in ours and l in theirs) or l not in base)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in keep))
PY
