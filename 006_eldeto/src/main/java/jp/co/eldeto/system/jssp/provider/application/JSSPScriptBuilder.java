package jp.co.eldeto.system.jssp.provider.application;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.Script;
import jp.co.eldeto.system.jssp.script.javascript.JavaScriptCompiler;
import jp.co.eldeto.system.jssp.source.SourceFile;
import jp.co.eldeto.system.secure.AppendProductExpiredException;

/**
 * The script side of a page ("PATH.js" from the page sources of a locale): compiled once (again
 * when its source changes) and run in a scope of its own, whose prototype is the shared scope.
 */
public final class JSSPScriptBuilder {

	/**
	 * One builder per locale, created on first use and never dropped. Each builder caches its own
	 * compiled scripts.
	 */
	private static final Map<Locale, JSSPScriptBuilder> BUILDERS = new HashMap<Locale, JSSPScriptBuilder>();

	private final Locale locale;

	private final Map<String, SourceFile> sources = new HashMap<String, SourceFile>();

	private final Map<String, Script> scripts = new HashMap<String, Script>();

	private JSSPScriptBuilder(Locale locale) {
		this.locale = locale;
	}

	/** the builder of the locale the current request is served in */
	public static JSSPScriptBuilder getBuilder() throws IOException {
		// The locale comes from the handler of the request this thread is serving.
		LocaleHandlerManager manager = LocaleHandlerManager.getManager();
		return getBuilder(manager.getLocaleHandler().getLocale());
	}

	public static synchronized JSSPScriptBuilder getBuilder(Locale locale) {
		JSSPScriptBuilder builder = BUILDERS.get(locale);
		if (builder == null) {
			builder = new JSSPScriptBuilder(locale);
			BUILDERS.put(locale, builder);
		}
		return builder;
	}

	/**
	 * A new scope in which the script of the path has run (its functions and variables). It
	 * throws what its sibling, the view builder, throws for a page (the source is missing:
	 * FileNotFoundException).
	 */
	public ScriptScope getScriptScope(String path) throws JavaScriptException, FileNotFoundException,
			InstantiationException, IllegalAccessException, IOException, ClassNotFoundException,
			AppendProductExpiredException {
		// Compiling is serialized per builder, but running is not: every call runs the script
		// again in a fresh scope.
		Script script = compiled(path);
		ScriptScope scope = new ScriptScope(path);
		// Enter and exit must stay paired on this thread; the finally block ensures exit happens
		// even when the script throws.
		Context cx = Context.enter();
		try {
			script.exec(cx, scope);
		} finally {
			Context.exit();
		}
		return scope;
	}

	private synchronized Script compiled(String path) throws IOException {
		// The path is given without its extension. The source is read on every call, even when a
		// compiled script is cached, so that its timestamp can be compared.
		SourceFile source = JSSPSourceManager.getSourceManager(locale).getSource(path + ".js");
		SourceFile known = sources.get(path);
		Script script = scripts.get(path);
		// Any change of the timestamp recompiles, including one that moves it backwards. The
		// source and the script are stored together so they always match.
		if (script == null || known == null || known.lastModified() != source.lastModified()) {
			script = new JavaScriptCompiler().compile(source.getReader(), path);
			scripts.put(path, script);
			sources.put(path, source);
		}
		return script;
	}
}
