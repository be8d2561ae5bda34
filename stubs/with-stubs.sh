#!/usr/bin/env bash
# Runs the given command with the stand-in download server (stubs/server.py) up, then stops the server
# and exits with the command's status.
cd "$(dirname "$0")/.." || exit 2
bash stubs/start.sh || exit 1
"$@"
status=$?
bash stubs/stop.sh
exit $status
