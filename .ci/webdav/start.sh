#!/usr/bin/env bash
# Starts the local WebDAV server (apache2 + mod_dav) on 127.0.0.1:${WEBDAV_PORT:-8088}, base URL
# http://127.0.0.1:8088/dav/, user scanner / scanpass. Run as root. Installs apache2 if missing.
# start.sh            : starts it as a daemon and returns once it answers
# start.sh foreground : runs it in the foreground
set -euo pipefail
export WEBDAV_CONF="$(cd "$(dirname "$0")" && pwd)"
export WEBDAV_PORT="${WEBDAV_PORT:-8088}"
export WEBDAV_ROOT="${WEBDAV_ROOT:-$(mktemp -d /tmp/webdav.XXXXXX)}"
if [ ! -x /usr/sbin/apache2 ] || ! command -v curl >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq apache2 apache2-utils curl
fi
if [ "$(curl -s -o /dev/null -w '%{http_code}' "http://127.0.0.1:$WEBDAV_PORT/dav/" || true)" = 401 ]; then
    echo "webdav: already running at http://127.0.0.1:$WEBDAV_PORT/dav/"; exit 0
fi
mkdir -p "$WEBDAV_ROOT/dav" "$WEBDAV_ROOT/lock"
chown -R www-data:www-data "$WEBDAV_ROOT/dav" "$WEBDAV_ROOT/lock"
chmod 755 "$WEBDAV_ROOT"
# www-data reads the password file from here: the checkout may lie in a folder only root may enter.
install -m 644 "$WEBDAV_CONF/htpasswd" "$WEBDAV_ROOT/htpasswd"
if [ "${1:-}" = foreground ]; then
    exec /usr/sbin/apache2 -f "$WEBDAV_CONF/apache2.conf" -DFOREGROUND
fi
/usr/sbin/apache2 -f "$WEBDAV_CONF/apache2.conf" -k start
for i in $(seq 1 50); do
    code=$(curl -s -o /dev/null -w '%{http_code}' "http://127.0.0.1:$WEBDAV_PORT/dav/" || true)
    [ "$code" = 401 ] && { echo "webdav: http://127.0.0.1:$WEBDAV_PORT/dav/ ($WEBDAV_ROOT)"; exit 0; }
    sleep 0.2
done
echo "webdav: server did not answer; see $WEBDAV_ROOT/error.log" >&2
exit 1
