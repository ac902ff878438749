#!/bin/bash
# usage: chk.sh name listfiles...
n=$1; shift
cd /work/main/src/main/java
export KOPTS="-Xfriend-paths=/tmp/fix/snap/classes"
/tmp/fix/check.sh $(cat "$@" | grep -v '^#') > /tmp/c3/$n.log 2>&1
grep -E "error" /tmp/c3/$n.log | sed 's/^.*src\/main\/java\///' | sort | uniq > /tmp/c3/$n.err
wc -l < /tmp/c3/$n.err; tail -1 /tmp/c3/$n.log
