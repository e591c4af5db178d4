package jp.co.eldeto.test;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assume;
import org.junit.rules.ExternalResource;

/**
 * Test rule (copied from 043_dm's tests): a throw-away PostgreSQL server (initdb + pg_ctl from /usr/lib/postgresql/N/bin) on a
 * free port, trust authentication, user "eldeto". The test is skipped when the binaries are absent.
 * Run as root, the server runs as the "postgres" user. The host the tests connect to is the system
 * property eldeto.test.db.host (default localhost). The data folder is deleted after the server stops.
 */
public class PostgresServer extends ExternalResource {

	private File bin;
	private File dataDir;
	private int port;

	@Override
	protected void before() throws Throwable {
		bin = findBin();
		Assume.assumeTrue("PostgreSQL binaries not installed", bin != null);
		// The socket is closed before the server starts, so that PostgreSQL can bind the port it
		// picked.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		dataDir = Files.createTempDirectory("eldeto-pg").toFile();
		// initdb and the server will not run as root, so the data folder must belong to the
		// "postgres" user first.
		if (isRoot()) {
			run("chown", "postgres", dataDir.getPath());
		}
		run(new File(bin, "initdb").getPath(), "-D", dataDir.getPath(), "-U", "eldeto", "--auth=trust", "-E", "UTF8");
		// -w waits until the server accepts connections. -k puts the Unix socket in the data
		// folder, so no system socket folder has to be writable.
		run(new File(bin, "pg_ctl").getPath(), "-D", dataDir.getPath(), "-l", new File(dataDir, "log").getPath(), "-w",
				"-o", "-p " + port + " -k " + dataDir.getPath() + " -c listen_addresses=localhost", "start");
	}

	@Override
	protected void after() {
		try {
			// -w waits until the server has stopped, so the files are not deleted under a running
			// server.
			run(new File(bin, "pg_ctl").getPath(), "-D", dataDir.getPath(), "-m", "fast", "-w", "stop");
			try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(dataDir.toPath())) {
				// Deepest paths come first, because File.delete does not remove a folder that
				// still has entries.
				files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		} catch (Exception e) {
			// Failures are printed, not thrown, so cleanup cannot replace the test's own result.
			e.printStackTrace();
		}
	}

	public String getUrl() {
		return "jdbc:postgresql://" + System.getProperty("eldeto.test.db.host", "localhost") + ":" + port + "/postgres";
	}

	public String getUser() {
		return "eldeto";
	}

	private static File findBin() {
		File[] versions = new File("/usr/lib/postgresql").listFiles();
		if (versions == null) {
			return null;
		}
		// The folders are scanned from the last name backwards, so the last-named version that has
		// both tools wins.
		Arrays.sort(versions);
		for (int i = versions.length - 1; i >= 0; i--) {
			File b = new File(versions[i], "bin");
			if (new File(b, "initdb").canExecute() && new File(b, "pg_ctl").canExecute()) {
				return b;
			}
		}
		return null;
	}

	private static boolean isRoot() {
		return "root".equals(System.getProperty("user.name"));
	}

	private static void run(String... command) throws IOException, InterruptedException {
		List<String> cmd = new ArrayList<String>();
		// chown stays as root, because the "postgres" user cannot give itself the folder.
		if (isRoot() && !"chown".equals(command[0])) {
			cmd.addAll(Arrays.asList("runuser", "-u", "postgres", "--"));
		}
		cmd.addAll(Arrays.asList(command));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe cannot block the child while we wait
		// on it.
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0) {
			throw new IOException(cmd + " failed: " + out);
		}
	}
}
