#!/bin/sh
# Unpacks the AAR libraries that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and builds the app's resources with aapt: target/resources.ap_ and the R classes.
set -e
cd "$(dirname "$0")/../target"
res=""
for aar in aar/*.aar; do
  dir="${aar%.aar}"
  mkdir -p "$dir" classes
  (cd "$dir" && jar xf "../$(basename "$aar")")
  [ -f "$dir/classes.jar" ] && (cd classes && jar xf "../$dir/classes.jar")
  [ -f "$dir/res/values/values.xml" ] && sed -i "s/<id name=/<item type=\"id\" name=/" "$dir/res/values/values.xml"
  [ -d "$dir/res" ] && res="$res -S $dir/res"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd:):service.vcat.smartro.com"
