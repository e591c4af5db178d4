package jp.co.eldeto.webapp;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

import jp.co.eldeto.system.session.jsunit.JsTestLuncher;

/**
 * Starts the web application (src/main/webapp, its real web.xml) in an embedded Jetty 9.4 on localhost.
 * Used by the tests (port 0: an ephemeral one) and by run-server.sh: {@code WebappServer [port] [webappDir]}.
 * The platform's database is the PostgreSQL at the system property eldeto.db.url (WEB-INF/jetty-env.xml).
 */
public class WebappServer {

	/**
	 * The copy and the port rewrite happen only while eldeto.home is unset, so a second start in
	 * the same JVM, or a home given by the caller, reuses that home as it stands.
	 */
	public static Server start(int port, String webappDir) throws Exception {
		if (System.getProperty("eldeto.home") == null) {
			// the platform writes into its home (work/): run it on a copy of WEB-INF/eldeto-home under target/
			Path from = Paths.get(webappDir, "WEB-INF", "eldeto-home");
			Path home = Paths.get("target", "eldeto-home").toAbsolutePath();
			try (Stream<Path> files = Files.walk(from)) {
				for (Path f : (Iterable<Path>) files::iterator) {
					// For the walk's first entry, f equals from, so the relative path is empty and
					// this resolves to home itself, which is then created as a directory.
					Path to = home.resolve(from.relativize(f).toString());
					if (Files.isDirectory(f)) {
						// The walk yields a directory before its contents, so each file's parent
						// directory already exists when the file is written.
						Files.createDirectories(to);
					} else if (port != 0 && to.equals(home.resolve("conf/system.xml"))) {
						// the platform's own address (intra-mart/platform/network/port) is the port it is started on
						Files.write(to, new String(Files.readAllBytes(f), StandardCharsets.UTF_8)
								.replace("<port>8080</port>", "<port>" + port + "</port>").getBytes(StandardCharsets.UTF_8));
					} else {
						// Files left under target/ by an earlier run are overwritten, so the
						// copied home always starts from the sources.
						Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
			// work/ is created even when the source home has none, because the platform writes
			// into it.
			Files.createDirectories(home.resolve("work"));
			// This is set only after the whole copy has succeeded, so a failed copy leaves the
			// property unset and the next start copies again.
			System.setProperty("eldeto.home", home.toString());
		}
		if (System.getProperty(JsTestLuncher.PAGES_PROPERTY) == null) {
			// the script unit tests that 005's JsTestLuncher runs (the IDE's JS unit test) are the platform's pages
			System.setProperty(JsTestLuncher.PAGES_PROPERTY, Paths.get(System.getProperty("eldeto.home"), "pages").toString());
		}
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		connector.setPort(port);
		server.addConnector(connector);
		WebAppContext context = new WebAppContext(webappDir, "/");
		// JSP support (apache-jsp) through the annotation configuration's ServletContainerInitializer; JNDI (java:comp/env)
		// with WEB-INF/jetty-env.xml's data source, which web.xml's resource-ref names
		Configuration.ClassList classes = Configuration.ClassList.setServerDefault(server);
		// AnnotationConfiguration has to run before JettyWebXmlConfiguration for the JSP
		// initializer to be found.
		classes.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		// EnvConfiguration reads jetty-env.xml and PlusConfiguration binds web.xml's resource-ref
		// to it, so both go in after the fragments.
		classes.addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
				"org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
		// Only container jars whose name contains jstl are scanned for TLDs and annotations.
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*jstl.*\\.jar$");
		// Classes on the test classpath are loaded parent-first, so the tests and the webapp share
		// the same classes and static state.
		context.setParentLoaderPriority(true);
		// A failing listener or servlet makes server.start() throw instead of leaving an
		// unavailable context running.
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		// 8080 is the port already in the copied system.xml.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Server server = start(port, args.length > 1 ? args[1] : "src/main/webapp");
		server.join();
	}
}
