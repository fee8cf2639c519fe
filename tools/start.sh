#!/usr/bin/env bash
# Starts the app as a device would (stubs/device/standin/DeviceStart.kt) on the backend stand-in.
#   tools/start.sh ["tap:login;type:phone=123;back;wait:500"] [data folder]
# More settings as -D options after them, e.g. -Dscreens=com.app.alescore.MainActivity
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-}"; data="${2:-stubs/backend/data}"
shift $(( $# > 2 ? 2 : $# )) || true
exec mvn -B -q -o test -Dtest=DeviceStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="$steps" -Ddata="$data" "$@"
