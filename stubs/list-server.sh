#!/bin/sh
# Stand-in for the app-list server, which cannot be had here: serves stubs/listserver/ (applist.json
# and the logos that it names) on http://localhost:8080/, the app's default list address.
exec python3 -m http.server 8080 --bind 127.0.0.1 --directory "$(dirname "$0")/listserver"
