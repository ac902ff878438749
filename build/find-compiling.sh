#!/usr/bin/env bash
# Rewrites build/sources.txt with every source file that compiles together with the rest
# (see build/find-compiling.py). Run from the repository root after `mvn -B -ntp compile` has run once
# (it needs the unpacked AARs, the generated R, the Kotlin plug-ins and the Kotlin compiler in ~/.m2).
set -euo pipefail
cd "$(dirname "$0")/.."
m2=${M2_REPO:-$HOME/.m2/repository}
mvn -B -q generate-sources >/dev/null
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/find-compiling-cp.txt -Dmdep.includeScope=compile >/dev/null
aars=$(ls "$PWD"/target/aar/*/classes.jar "$PWD"/target/aar/*/libs/*.jar 2>/dev/null | tr "\n" ":" || true)
export CP="$(cat target/find-compiling-cp.txt):$aars"
k=$m2/org/jetbrains/kotlin
export KC="$k/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$k/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar:$k/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$k/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$k/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$m2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"
python3 build/find-compiling.py
