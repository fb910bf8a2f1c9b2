#!/bin/sh
# Starts the app: brings up the server stand-in (stubs/server) on this machine, then runs the
# launcher activity in Robolectric, the host (example/StartApp.kt), pointed at that server.
set -e
cd "$(dirname "$0")/.."
out=$(mktemp)
python3 stubs/server/server.py --port 0 > "$out" &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$out"' EXIT
while ! grep -q listening "$out"; do sleep 0.1; done
url=$(sed -n 's/^listening on //p' "$out")
echo "server stand-in: $url"
mvn -q -Pstart test -Dread_uhf.server="$url"
