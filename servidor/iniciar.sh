#!/usr/bin/env bash
# Starts the app's servers on this machine: MariaDB with the schema in src/main/sql, and the
# stand-in for the notification server (stubs/servidor_notificacao.py). The app's host names
# point at 127.0.0.1. Installs what the build and the servers need. Runs again without harm.
set -e
cd "$(dirname "$0")/.."
if ! dpkg -s aapt android-framework-res mariadb-server > /dev/null 2>&1; then
    apt-get update -qq
    apt-get install -y -qq aapt android-framework-res mariadb-server > /dev/null
fi
service mariadb start > /dev/null
mysql < src/main/sql/trackerdb.sql
for host in mysql.tracker.example www.tracker.example; do
    grep -q "[[:space:]]$host\$" /etc/hosts || echo "127.0.0.1 $host" >> /etc/hosts
done
if ! pgrep -f servidor_notificacao.py > /dev/null; then
    nohup python3 stubs/servidor_notificacao.py > /tmp/servidor_notificacao.log 2>&1 &
fi
