/*
 * Unchecked exception that carries the runtime value that could not be converted, plus an optional
 * settings file path that starts as null and changes only through its setter. toString puts the
 * value in front of the standard exception text.
 */
package jp.co.eldeto.product.eb.util.converter;

/**
 * 変換時に適切な変換ができなかったことを表す例外。<br>
 * 主に想定外の入力値を原因とする。<br>
 * toString()で入力された実行値と原因例外の情報を出力する。<br>
 */
@SuppressWarnings("serial")
public class UnexpectedInputedConvertException extends RuntimeException {

	/**
	 * どこの設定ファイルが原因で、想定外の変換がおこったのか
	 */
	private String settingFilePath;
	
	/**
	 * どのような実行値により、正しい変換に至らなかったのか
	 */
	private String inputedRuntimeValue;
	
	/**
	 * コンストラクタ
	 * @param inputedRuntimeValue 問題となった実行値
	 * @param cause 原因例外
	 */
	public UnexpectedInputedConvertException(String inputedRuntimeValue, Throwable cause) {
		// super(cause) makes the message the cause's toString, which then shows up in
		// super.toString below.
		super(cause);
		this.inputedRuntimeValue = inputedRuntimeValue;
	}
	
	/**
	 * 問題の原因となった設定ファイルを取得する
	 * @return 　設定ファイル
	 */
	public String getSettingFilePath() {
		return settingFilePath;
	}
	
	/**
	 * 問題の原因となった設定ファイルを設定する。<br>
	 * 初期値はnull。
	 * @param settingFilePath 設定ファイル
	 */
	public void setSettingFilePath(String settingFilePath) {
		this.settingFilePath = settingFilePath;
	}
	
	/**
	 * 問題となった実行値を取得する
	 * @return 問題となった実行値
	 */
	public String getInputedRuntimeValue() {
		return inputedRuntimeValue;
	}
	
	@Override
	public String toString() {
		// For the value 項目ID with a NullPointerException cause, this gives "Inputed Value: 項目ID,
		// Detail: " followed by this class name and the cause text; settingFilePath is left out.
		return new StringBuilder("Inputed Value: ").append(inputedRuntimeValue)
				.append(", ").append("Detail: ")
				.append(super.toString())
				.toString();
	}
}
