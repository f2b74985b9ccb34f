#!/usr/bin/env bash
# Starts the app under Robolectric, its host here: serves the stub wallpaper server (stubs/server)
# on localhost:8765, then launches SplashScreen and every screen the app opens (launch.StartApp),
# printing what each shows and saving it as target/screens/<Screen>.png.
cd "$(dirname "$0")" || exit 2
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/server > target-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f target-server.log' EXIT
sleep 1
mvn -B -q test -Dtest=launch.StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 | grep -v '^\[INFO\]\|^WARNING'
