/*
 * Declares a named piece of script source text that grows through the append methods and reports
 * its state through getStatus.
 */
package jp.co.eldeto.system.javascript;

public interface SourceTextItem {
	/**
	 * Status codes numbered 0 through 6, in declaration order.
	 */
	final static int INITED = 0;
	final static int PARTIAL = 1;
	final static int COMPLETED = 2;
	final static int ABORTED = 3;
	final static int FAILED = 4;
	final static int CLEARED = 5;
	final static int INVALID = 6;

	public boolean append(String text);

	public boolean append(char chr);

	public boolean append(char[] source, int offset, int length);

	public boolean complete();

	public boolean abort();

	public boolean fail();

	public boolean clear();

	public boolean invalidate();

	public String getText();

	public String getName();

	public int getStatus();

	public boolean isValid();

	public int getAlterCount();
}
