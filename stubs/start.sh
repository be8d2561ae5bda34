#!/bin/bash
# Starts the stand-in download server (stubs/server.py) in the background on 127.0.0.1 ports 80 and 443.
# Idempotent: does nothing if it already answers. Makes its certificate and trust store in stubs/run/ once.
set -e
cd "$(dirname "$0")"
mkdir -p run
exec 9>run/lock
flock 9
answers() { [ "$(curl -s -o /dev/null -w '%{http_code}' --max-time 2 http://127.0.0.1/ || true)" != 000 ]; }
if answers; then exit 0; fi
if [ ! -f run/cert.pem ] || [ ! -f run/key.pem ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -keyout run/key.pem -out run/cert.pem \
    -subj /CN=downloads.example -addext "subjectAltName=DNS:downloads.example,DNS:cliparts.example" 2>/dev/null
  rm -f run/truststore.p12
fi
if [ ! -f run/truststore.p12 ]; then
  keytool -importcert -noprompt -alias stand-in -file run/cert.pem -keystore run/truststore.p12 \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
nohup python3 server.py >run/server.log 2>&1 9>&- &
echo $! > run/pid
for i in $(seq 1 300); do
  if answers; then exit 0; fi
  if ! kill -0 "$(cat run/pid)" 2>/dev/null; then break; fi
  sleep 0.1
done
echo "stand-in server did not start, see stubs/run/server.log" >&2
exit 1
