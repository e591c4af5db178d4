#!/bin/sh
# Builds the server platform's web application and starts it in Jetty 9.4 on localhost:$SERVER_PORT (default 8080).
# The platform's home (eldeto.home) is a copy of src/main/webapp/WEB-INF/eldeto-home under target/eldeto-home.
# First it starts the platform's database: a PostgreSQL (Debian's, /usr/lib/postgresql/*/bin) on localhost:$DB_PORT
# (default 5433) with its data in target/pgdata, made on the first start with the database eldeto (user eldeto, trust
# authentication) carrying the workflow engine's schema (004's postgresql.schema.sql) and the platform's tables that it
# reads (006's postgresql.schema.sql: data stores, message texts). The web application's data source and transaction
# manager (WEB-INF/jetty-env.xml: java:comp/env/jdbc/eldeto, java:comp/UserTransaction) are pointed at it; the database
# stops when Jetty stops. The build copies the workflow engine's parameter files (004's src/main/storage) into the
# platform's storage, target/eldeto-home/storage (system/file-root).
set -e
cd "$(dirname "$0")"
PORT="${SERVER_PORT:-8080}"
DB_PORT="${DB_PORT:-5433}"
if [ -z "$SERVER_SKIP_BUILD" ]; then
  (cd .. && mvn -B -q -f pom.xml -pl webapp -am install -DskipTests)
  mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/server.classpath
fi

PG_BIN="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)"
PG_DATA="$(pwd)/target/pgdata"
# as root, the database runs as the user postgres (initdb refuses root)
pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
if [ ! -d "$PG_DATA" ]; then
  mkdir -p "$PG_DATA"
  if [ "$(id -u)" = 0 ]; then chown postgres "$PG_DATA"; fi
  pg "$PG_BIN/initdb" -D "$PG_DATA" -U eldeto --auth=trust -E UTF8 >/dev/null
  NEW_DB=1
fi
pg "$PG_BIN/pg_ctl" -D "$PG_DATA" -l "$PG_DATA/log" -w -o "-p $DB_PORT -k $PG_DATA -c listen_addresses=localhost" start
trap 'pg "$PG_BIN/pg_ctl" -D "$PG_DATA" -m fast -w stop' EXIT
if [ -n "$NEW_DB" ]; then
  pg "$PG_BIN/createdb" -h localhost -p "$DB_PORT" -U eldeto eldeto
  for SCHEMA in ../004_eldeto/src/main/resources/jp/co/eldeto/foundation/workflow/database/postgresql.schema.sql \
      ../006_eldeto/src/main/resources/jp/co/eldeto/system/postgresql.schema.sql; do
    pg "$PG_BIN/psql" -q -v ON_ERROR_STOP=1 -h localhost -p "$DB_PORT" -U eldeto -d eldeto -f "$SCHEMA"
  done
fi

java -Deldeto.db.url="jdbc:postgresql://localhost:$DB_PORT/eldeto" -Deldeto.db.user=eldeto \
  -cp "target/test-classes:target/classes:$(cat target/server.classpath)" \
  jp.co.eldeto.webapp.WebappServer "$PORT" src/main/webapp &
JETTY=$!
trap 'kill $JETTY 2>/dev/null' INT TERM
# a trapped signal ends the first wait early: wait again for Jetty to end
wait $JETTY || wait $JETTY || true
