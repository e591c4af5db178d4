package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議依頼閲覧用プログラムインタフェース
 */
public interface AckProgram {
	/**
	 * プログラムのパスを返す
	 */
	public String getPath();

	/**
	 * プログラムの名前を返す
	 */
	public String getName();
	/**
	 * May throw IllegalArgumentException, so callers should expect the name to be refused.
	 */
	public void setName(String name) throws IllegalArgumentException;

	/**
	 * プログラムのタイプを返す
	 */
	public String getType();

	/**
	 * プログラムの備考を返す
	 */
	public String getNotes();
	/**
	 * プログラムの備考を保存する
	 * @param notes 備考の文字列
	 */
	public void setNotes(String notes);
}
