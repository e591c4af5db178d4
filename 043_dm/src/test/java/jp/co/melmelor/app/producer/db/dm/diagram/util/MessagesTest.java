package jp.co.melmelor.app.producer.db.dm.diagram.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import jp.co.melmelor.app.producer.db.dm.diagram.part.Messages;

import org.junit.Test;

/**
 * The editor's texts: every message of diagram.part.Messages (palette, wizards, document provider)
 * is found in its bundle, and every key the code asks ResourceMessages for by name is in
 * diagram/util/messages.properties.
 */
public class MessagesTest {

	@Test
	public void everyPartMessageIsInItsBundle() throws Exception {
		// getFields returns only public fields; every public static String of Messages is taken to
		// be one of its texts.
		for (Field field : Messages.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				String text = (String) field.get(null);
				// Eclipse NLS fills a field that has no entry in its bundle with a text starting
				// "NLS missing message", so that prefix marks a missing key.
				assertFalse(field.getName() + ": " + text, text.startsWith("NLS missing message"));
			}
		}
	}

	@Test
	public void everyKeyTheCodeAsksForIsThere() throws IOException {
		// only calls with a literal string key are found; a key passed in a variable or built at
		// run time is not checked.
		Pattern call = Pattern.compile("ResourceMessages\\s*\\.\\s*get(?:String|Int)\\s*\\(\\s*\"([^\"]+)\"");
		List<String> missing = new ArrayList<String>();
		// the path is relative, so the test must run with the project folder as its working
		// directory.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = call.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) {
					// a text starting with "!" is taken as a key the bundle lacks.
					if (ResourceMessages.getString(m.group(1)).startsWith("!")) {
						missing.add(m.group(1));
					}
				}
			}
		}
		assertTrue(missing.toString(), missing.isEmpty());
	}
}
