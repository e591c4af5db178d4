package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

/**
 * Splits text into tokens. Without delimiters the tokens are the lines of the text (without
 * their line breaks). With delimiters each token is a run of delimiter characters together with
 * the text up to the next delimiter, so joining the tokens gives the text back.
 * {@link #nextToken()} returns null when no token is left.
 */
public class MyTokenizer {

	private final String mText;

	private final String mDelimiters;

	private int mPosition = 0;

	public MyTokenizer(String text) {
		this(text, null);
	}

	public MyTokenizer(String text, String delimiters) {
		mText = text == null ? "" : text;
		mDelimiters = delimiters;
	}

	public String nextToken() {
		int n = mText.length();
		if (mPosition >= n) {
			return null;
		}
		int start = mPosition;
		if (mDelimiters == null) {
			int end = start;
			while (end < n && mText.charAt(end) != '\n' && mText.charAt(end) != '\r') {
				end++;
			}
			mPosition = end;
			if (mPosition < n && mText.charAt(mPosition) == '\r') {
				mPosition++;
			}
			if (mPosition < n && mText.charAt(mPosition) == '\n') {
				mPosition++;
			}
			return mText.substring(start, end);
		}
		int end = start;
		while (end < n && mDelimiters.indexOf(mText.charAt(end)) >= 0) {
			end++;
		}
		while (end < n && mDelimiters.indexOf(mText.charAt(end)) < 0) {
			end++;
		}
		mPosition = end;
		return mText.substring(start, end);
	}
}
