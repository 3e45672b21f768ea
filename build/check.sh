#!/bin/sh
# Developer check: compiles every source file (src/main/java, stubs, and src/test/java with -t)
# into a private folder, and prints the errors. Needs one `mvn generate-sources` run first
# (target/aar unpacked, target/cp.txt from `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`).
# Usage: build/check.sh [-t] [path-filter]   (prints "N errors" and the errors whose file matches the filter)
cd "$(dirname "$0")/.."
tests=""; [ "$1" = "-t" ] && { tests=src/test/java; shift; }
out=$(mktemp -d /tmp/check.XXXXXX)
mkdir -p "$out/r"; res=""; for d in target/aar/*/res; do res="$res -S $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | sort -u | paste -sd:):service.vcat.smartro.com" > "$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
find src/main/java stubs $tests "$out/r" -name '*.java' > "$out/files"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d "$out/classes" -cp "target/classes:$(cat target/cp.txt)" @"$out/files" > "$out/log" 2>&1
grep -c ': error:' "$out/log" | sed 's/$/ errors/'
grep -E '\.java:[0-9]+: error:' "$out/log" | sed 's/:[0-9]*: error:.*//' | sort | uniq -c | sort -rn > "$out/byfile"
if [ -n "$1" ]; then grep -A2 -E "$1.*\.java:[0-9]+: error:" "$out/log"; else cat "$out/byfile"; fi
echo "full log: $out/log"
