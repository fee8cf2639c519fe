#!/usr/bin/env bash
# Starts the app as a device would (stubs/device/standin/DeviceStart.kt) on the backend stand-in:
#   tools/start.sh ["tap:login;type:phone=123;back;wait:500"] [data folder] [-Dscreens=... more -D]
# It builds what is needed first (tools/build.sh); screenshots go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-}"; data="${2:-stubs/backend/data}"
shift $(( $# > 2 ? 2 : $# ))
exec bash tools/build.sh -q -Dtest=DeviceStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="$steps" -Ddata="$data" "$@"
