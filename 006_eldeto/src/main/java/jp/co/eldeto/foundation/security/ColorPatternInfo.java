package jp.co.eldeto.foundation.security;

/**
 * <p> カラーパターンの情報インターフェース<p>
 * <p> EJBのリモートインターフェースとして使用される。<p>
 * <p> EJBにて実装する場合は同名のインターフェースを使用する。<p>
 */
public interface ColorPatternInfo {
    /**
     * カラーパターンのIDを返す。<br>
     * @return IDを返す。
     */
	public String getColorPatternId();
    /**
     * カラーパターンの名称を返す。<br>
     * @return 名称を返す。
     */
	public String getDisplayName();
    /**
     * カラーパターンに対するプロパティを返す。<br>
     * @param key プロパティのキー
     * @return プロパティ値を返す。
     */
	public String getProperty(String key);
    /**
     * カラーパターンに対するプロパティのキーリストを返す。<br>
     * @return プロパティのキーリスト
     */
	public String[] getPropertyKeys();
    /**
     * カラーパターンのCSSリストを返す。<br>
     * @return CSSリストを返す。(複数の場合カンマ区切り)
     */
	public String getCssFile();
    /**
     * カラーパターンのCSSリストを返す。<br>
     * @return CSSリストを返す。
     */
	public String[] getCssFiles();
    /**
     * カラーパターンの配色パターンIDを返す。<br>
     * @return 配色パターンIDを返す。
     */
	public String getColorCode();
    /**
     * カラーパターンの画像リソースフォルダ名を返す。<br>
     * @return 画像リソースフォルダ名を返す。
     */
	public String getImageFolder();
}
