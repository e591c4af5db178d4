/*
 * Builds a SourceManager for a locale by chaining directory-based managers. getManager asks the
 * subclass for locale-specific directories and then for standard ones. Locale managers are
 * consulted first, and standard ones only when a file is not found there. An EmptySourceManager is
 * returned when both lists are null or empty.
 */
package jp.co.eldeto.system.jssp.provider;

import java.util.Locale;

/**
 * ソースマネージャのビルダークラス
 *
 */
public abstract class SourceManagerBuilder {
	/**
	 * インスタンス生成子
	 */
	protected SourceManagerBuilder() { }

	/**
	 * 標準レベルのディレクトリ名の配列を返却する。
	 * @return 標準ディレクトリの配列
	 */
	protected abstract String[] getSourceDirectories();

	/**
	 * 指定された国際化レベルのディレクトリ名配列を返却する。<br>
	 * @param locale 国際化ロケール
	 * @return 国際化ディレクトリ
	 */
	protected abstract String[] getSourceDirectories(Locale locale);

	/**
	 * 指定した国際化レベルのSourceManagerを返却する。<br>
	 * @param locale 国際化ロケール
	 * @return ソースマネージャ
	 */
	public SourceManager getManager(Locale locale) {
		String[] dirs = this.getSourceDirectories(locale);

		if (dirs != null && dirs.length > 0) {
			SourceManager sm_parent = this.createSourceManager(dirs);

			dirs = this.getSourceDirectories();

			if (dirs != null && dirs.length > 0) {
				SourceManager sm_current = this.createSourceManager(dirs);
				// The locale chain is the parent, so a locale file shadows a standard file with
				// the same path.
				return new DualSourceManager(sm_parent, sm_current);
			} else {
				return sm_parent;
			}
		} else {
			dirs = this.getSourceDirectories();

			if (dirs != null && dirs.length > 0) {
				return this.createSourceManager(dirs);
			} else {
				return new EmptySourceManager();
			}
		}
	}

	/**
	 * SourceManagerを生成するための内部関数。<br>
	 */
	private SourceManager createSourceManager(String[] dirs) {
		SourceManager manager = new EmptySourceManager();

		// Each directory wraps the chain built so far as its parent, so earlier directories win.
		// For dirs {a, b} the result is Dual(Dual(Empty, a), b), which tries a first and then b.
		// Only FileNotFoundException triggers the fallback; other IOExceptions propagate.
		for (int i = 0; i < dirs.length; i++) {
			manager = new DualSourceManager(
				manager, LocalSourceManager.getSourceManager(dirs[i])
			);
		}

		return manager;
	}
}
