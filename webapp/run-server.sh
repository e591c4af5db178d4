#!/bin/sh
# Builds the server platform's web application and starts it in Jetty 9.4 on localhost:$SERVER_PORT (default 8080).
# The platform's home (eldeto.home) is a copy of src/main/webapp/WEB-INF/eldeto-home under target/eldeto-home.
# No database is started: nothing that web.xml registers opens one at start.
set -e
cd "$(dirname "$0")"
PORT="${SERVER_PORT:-8080}"
if [ -z "$SERVER_SKIP_BUILD" ]; then
  (cd .. && mvn -B -q install -DskipTests -f webapp/pom.xml)
  mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/server.classpath
fi
exec java -cp "target/test-classes:target/classes:$(cat target/server.classpath)" \
  jp.co.eldeto.webapp.WebappServer "$PORT" src/main/webapp
