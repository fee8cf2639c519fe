#!/usr/bin/env bash
# Starts the app as a device would (stubs/device/standin/DeviceStart.kt) on the backend stand-in:
#   tools/start.sh ["tap:login;type:phone=123;back;wait:500"] [data folder] [-Dscreens=... more -D]
# It builds what is needed first (tools/build.sh); screenshots go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
# Default: a first run from the launcher through the consent sheet, the splash advert (skipped)
# and the login offer to the main screen (which opens the About screen when the server has no
# start-up advert: back), its home tab (football, then basketball), then each other tab.
steps="${1:-tap:agree;wait:1000;tap:countDownTv;wait:2000;tap:skipLogin;wait:2000;back;wait:1000;tap:mainMatch;wait:2000;tap:bkTab;wait:2000;tap:mainLive;wait:1500;tap:mainExplore;wait:1500;tap:mainNews;wait:1500;tap:mainUser;wait:1500}"; data="${2:-stubs/backend/data}"
shift $(( $# > 2 ? 2 : $# ))
exec bash tools/build.sh -q -Dtest=DeviceStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="$steps" -Ddata="$data" "$@"
