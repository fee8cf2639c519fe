#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt2 and framework-res.apk) when missing, then builds
# the app and runs its Robolectric tests. Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -x /usr/lib/android-sdk/build-tools/debian/aapt2 ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B test "$@"
