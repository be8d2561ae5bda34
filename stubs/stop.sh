#!/bin/bash
# Stops the stand-in download server that stubs/start.sh started.
cd "$(dirname "$0")"
if [ -f run/pid ]; then
  kill "$(cat run/pid)" 2>/dev/null || true
  rm -f run/pid
fi
