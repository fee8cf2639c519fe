#!/usr/bin/env bash
# The resource step of the build (run by the pom in generate-sources):
# unpacks the AARs that Maven resolved (classes to target/classes, test-only ones to
# target/test-classes), compiles their resources and src/main/res with Debian's aapt2, links the
# resource apk against framework-res.apk, writes com.dxvs.android.R (and the same R under each
# AAR's package) and the test_config.properties that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
aapt2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
out="$t/android"
gen="$t/generated-sources/r"
mkdir -p "$out" "$gen" "$t/classes" "$t/test-classes"

aar_paths() { grep -o '/[^ ]*\.aar' "$1" 2>/dev/null | sort -u || true; }

# AARs: redone only when the list changes
main_aars=$(aar_paths "$out/aars.txt")
test_aars=$(comm -13 <(echo "$main_aars") <(aar_paths "$out/test-aars.txt"))
stamp=$(printf '%s\n%s\n' "$main_aars" "$test_aars" | md5sum | cut -d' ' -f1)
if [ "$(cat "$out/aars.stamp" 2>/dev/null)" != "$stamp" ] || [ ! -f "$t/classes/.aars" ]; then
  rm -rf "$out/aar" && mkdir -p "$out/aar"
  unpack() { # $1 = aar, $2 = classes folder
    local name; name=$(basename "$1" .aar)
    local d="$out/aar/$name"
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
      # Kotlin finds a library's top-level functions (core-ktx's isGone, children…) through these
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      "$aapt2" compile --dir "$d/res" -o "$out/aar/$name.zip"
    fi
    true
  }
  for a in $main_aars; do unpack "$a" "$t/classes"; done
  for a in $test_aars; do unpack "$a" "$t/test-classes"; done
  : > "$out/lib-zips.txt"; : > "$out/lib-packages.txt"
  # lowest priority first: the order Maven listed them
  for a in $main_aars; do
    name=$(basename "$a" .aar)
    [ -f "$out/aar/$name.zip" ] && echo "$out/aar/$name.zip" >> "$out/lib-zips.txt"
    if [ -s "$out/aar/$name/R.txt" ]; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/aar/$name/AndroidManifest.xml" | head -1 >> "$out/lib-packages.txt"
    fi
  done
  touch "$t/classes/.aars"
  echo "$stamp" > "$out/aars.stamp"
fi

# the app's resources
rm -f "$out/app.zip"
if [ -d "$base/src/main/res" ] && [ -n "$(ls -A "$base/src/main/res")" ]; then
  "$aapt2" compile --dir "$base/src/main/res" -o "$out/app.zip"
fi
link=("$aapt2" link -o "$out/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml"
  --auto-add-overlay --no-version-vectors --java "$gen" --custom-package com.dxvs.android
  --output-text-symbols "$out/R.txt")
while read -r z; do [ -n "$z" ] && link+=(-R "$z"); done < "$out/lib-zips.txt"
[ -f "$out/app.zip" ] && link+=(-R "$out/app.zip")
[ -d "$base/src/main/assets" ] && link+=(-A "$base/src/main/assets")
extra=$(grep -v '^com\.dxvs\.android$' "$out/lib-packages.txt" | sort -u | paste -sd: -)
[ -n "$extra" ] && link+=(--extra-packages "$extra")
rm -rf "$gen" && mkdir -p "$gen"
cp "$out/R.txt" "$out/R.txt.old" 2>/dev/null || true
"${link[@]}"
# javac copies R's constants into the classes that read them and only recompiles changed files:
# when the ids change, drop the classes of every Java source so that javac builds them again
if ! cmp -s "$out/R.txt" "$out/R.txt.old"; then
  for root in "$base/src/main/java" "$base/stubs/sdk"; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -name '*.java') | while read -r f; do
      c="$t/classes/${f%.java}"; rm -f "$c.class" "$c"\$*.class
    done
  done
fi

# what Robolectric reads to find the app's resources
cfg="$t/generated-test-resources/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.dxvs.android
EOF
