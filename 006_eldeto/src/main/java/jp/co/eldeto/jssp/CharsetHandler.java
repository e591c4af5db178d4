package jp.co.eldeto.jssp;

/**
 * アクセス文字セット の処理を担うインターフェースです。
 */
public interface CharsetHandler {
	/**
	 * このリクエストの主体が送り返されたコンテントの生成に使ったキャラクタエンコーディングを返す。
	 * @return このリクエストの主体が送り返されたコンテントを生成するキャラクタエンコーディングの名前
	 */
    public String getCharacterEncoding();
}
