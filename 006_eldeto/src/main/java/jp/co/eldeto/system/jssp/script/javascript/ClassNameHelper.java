package jp.co.eldeto.system.jssp.script.javascript;

import java.io.File;

import javax.lang.model.SourceVersion;

/**
 * The Java class name a script is compiled to, from the script's path ("a/b/c" becomes "a.b.c"):
 * each part of the path is made a legal Java name (a character that can't stand in a name becomes
 * "_" and its code in hexadecimal, a name that can't start as it does gets "_" in front).
 */
public final class ClassNameHelper {

	private ClassNameHelper() {
	}

	public static String toClassName(String path) {
		return toClassName(path, "");
	}

	/** the class name of the script at the path, with the suffix added to its last part */
	public static String toClassName(String path, String suffix) {
		StringBuilder name = new StringBuilder();
		// Back slashes count as separators. Empty parts and "." are dropped, so "./a//b" gives
		// "a.b". ".." is kept and becomes "_2e_2e".
		for (String part : path.replace('\\', '/').split("/")) {
			if (part.length() == 0 || ".".equals(part)) {
				continue;
			}
			if (name.length() > 0) {
				name.append('.');
			}
			name.append(toIdentifier(part));
		}
		// A null suffix is treated as no suffix.
		return name.append(suffix == null ? "" : suffix).toString();
	}

	/** the path of the class file of the class, relative to the class directory */
	public static String toFilePath(String className) {
		// For example, "a.b.c" becomes "a/b/c.class" where the separator is "/".
		return className.replace('.', File.separatorChar) + ".class";
	}

	private static String toIdentifier(String part) {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < part.length(); i++) {
			char c = part.charAt(i);
			if (i == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)) {
				id.append(c);
			} else if (i == 0 && Character.isJavaIdentifierPart(c)) {
				id.append('_').append(c);
			} else {
				// For example, "my-page" becomes "my_2dpage", since "-" is code 2d. The hex code
				// has no fixed width.
				id.append('_').append(Integer.toHexString(c));
			}
		}
		String result = id.toString();
		// A part that is a Java keyword gets "_" in front, e.g. "class" becomes "_class".
		return SourceVersion.isKeyword(result) ? "_" + result : result;
	}
}
