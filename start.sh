#!/usr/bin/env bash
# Starts the app as a device would, under Robolectric: builds it, starts the server stand-in on its
# own (port $PORT, 8086 by default), runs SltzBaseApplication and the launcher activity through
# stubs/device/java/host/StartApp.java with the given actions, and shows the screen (the visible
# views as text, and target/screen.png).
#   ./start.sh [action ...]    actions: tap:<view>  type:<view>=<text>  touch:<view>[@x,y]
#     drag:<view>@x1,y1:x2,y2  back  wait:<ms>  allow  home:<seconds>  relaunch   (see README)
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8086}
mvn -q test-compile
mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" backend.BackendStub "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
printf '%s\n' "$@" > target/start-actions.txt
mvn -q surefire:test -Dtest=host.StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsltz.baseWebUrl="http://127.0.0.1:$port"
