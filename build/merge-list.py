"""git merge driver for build/not-in-build.txt: a line stays only where both sides kept it."""
import sys
base, ours, theirs = (open(p, encoding="utf-8").read().splitlines() for p in sys.argv[1:4])
keep = set(theirs) | (set(ours) - set(base))
merged = [l for l in ours if l in keep and (l in theirs or l not in base)]
open(sys.argv[2], "w", encoding="utf-8").write("\n".join(merged) + "\n")
