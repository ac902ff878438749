#!/usr/bin/env bash
# Builds each C stand-in of a native library: every folder under stubs/ that holds .c files
# becomes lib<folder>.so in the output folder, which is on java.library.path for tests and the start.
set -eu
stubs=$1 out=$2 jhome=$3
mkdir -p "$out"
[ -d "$stubs" ] || exit 0
for d in "$stubs"/*/; do
  compgen -G "$d*.c" > /dev/null || continue
  name=$(basename "$d")
  gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" -o "$out/lib$name.so" "$d"*.c
done
