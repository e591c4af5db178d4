/*
 * Stand-in for WST's LexerCacheForJavaScript (org.eclipse.wst.javascript.ui.internal.common),
 * written from what this project calls; not the real library.
 */
package org.eclipse.wst.javascript.ui.internal.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scans script text for top-level declarations: {@code function name(...)}, {@code name = function(...)}
 * and {@code var name}. Comments, strings and regular-expression-free text are skipped; one cache per key
 * (a file or a document), re-scanned when the text changes.
 */
public class LexerCacheForJavaScript {

	private static final Map<Object, LexerCacheForJavaScript> CACHES = new WeakHashMap<Object, LexerCacheForJavaScript>();

	private final String text;

	private List<ContentElement> elements;

	private LexerCacheForJavaScript(String text) {
		this.text = text;
	}

	public static synchronized LexerCacheForJavaScript getCache(Object key, String text) {
		LexerCacheForJavaScript cache = CACHES.get(key);
		if (cache == null || !cache.text.equals(text)) {
			cache = new LexerCacheForJavaScript(text);
			CACHES.put(key, cache);
		}
		return cache;
	}

	public synchronized List<ContentElement> parseForFunctionsNVariables() {
		if (elements == null) {
			elements = parse(text);
		}
		return new ArrayList<ContentElement>(elements);
	}

	private static List<ContentElement> parse(String s) {
		// words of the code with their offsets, comments and string literals left out
		List<String> words = new ArrayList<String>();
		List<Integer> offsets = new ArrayList<Integer>();
		int depth = 0;
		List<Integer> depths = new ArrayList<Integer>();
		int i = 0;
		int n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			if (c == '/' && i + 1 < n && s.charAt(i + 1) == '/') {
				while (i < n && s.charAt(i) != '\n') i++;
			} else if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*') {
				int end = s.indexOf("*/", i + 2);
				i = end < 0 ? n : end + 2;
			} else if (c == '"' || c == '\'') {
				i++;
				while (i < n && s.charAt(i) != c) {
					if (s.charAt(i) == '\\') i++;
					i++;
				}
				i++;
			} else if (Character.isJavaIdentifierStart(c)) {
				int start = i;
				while (i < n && Character.isJavaIdentifierPart(s.charAt(i))) i++;
				words.add(s.substring(start, i));
				offsets.add(start);
				depths.add(depth);
			} else {
				if (c == '{') depth++;
				if (c == '}' && depth > 0) depth--;
				if (!Character.isWhitespace(c)) {
					words.add(String.valueOf(c));
					offsets.add(i);
					depths.add(depth);
				}
				i++;
			}
		}
		List<ContentElement> result = new ArrayList<ContentElement>();
		for (int w = 0; w < words.size(); w++) {
			if (depths.get(w) != 0) continue;
			String word = words.get(w);
			String next = w + 1 < words.size() ? words.get(w + 1) : "";
			if ("function".equals(word) && isName(next)) {
				result.add(new ContentElement(next, ContentElement.FUNCTION, offsets.get(w + 1)));
			} else if ("var".equals(word) && isName(next)) {
				String after = w + 3 < words.size() && "=".equals(words.get(w + 2)) ? words.get(w + 3) : "";
				result.add(new ContentElement(next, "function".equals(after) ? ContentElement.FUNCTION : ContentElement.VARIABLE,
						offsets.get(w + 1)));
			} else if (isName(word) && "=".equals(next) && w + 2 < words.size() && "function".equals(words.get(w + 2))
					&& (w == 0 || !"var".equals(words.get(w - 1)))) {
				result.add(new ContentElement(word, ContentElement.FUNCTION, offsets.get(w)));
			}
		}
		return result;
	}

	private static boolean isName(String word) {
		return word.length() > 0 && Character.isJavaIdentifierStart(word.charAt(0)) && !"function".equals(word);
	}
}
