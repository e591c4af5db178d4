package jp.co.eldeto.system.secure;

import java.io.Serializable;

/**
 *
 * [概要]サーバの動作ライセンスの有効期限を管理する
 *
 */
public interface ProductInfo extends Serializable{

	/**
	 * [概要]ライセンス情報を取得
	 *
	 */
	public License getLicense();

	/**
	 * 製品名を示す文字列を取得
	 * @return
	 */
	public String getName();
	/**
	 * 製品タイプを含む文字列を取得
	 * @return
	 */
	public String getType();
	/**
	 * 製品バージョンを示すフル文字列を取得
	 * @return
	 */
	public String getVersion();

	/**
	 * 製造バージョンを含めたフル文字列を取得
	 * 例)バージョン[Standard Edition]
	 * @return
	 */
	public String getPackageVersion();

	/**
	 * Majorバージョンを返す
	 * @return
	 */
	public int getMajorVersion();

	/**
	 * Minorバージョンを返す
	 * @return
	 */
	public int getMinorVersion();

	/**
	 * 製品のインストール日時を取得
	 * @return
	 */
	public long getInstallDate();

	/**
	 * [概要]有効日付を返す
	 * @return
	 */
	public long getExpiredDate();
	/**
	 * [概要]ライセンスが有効期限切れか否かを返す
	 *
	 */
	public boolean isExpired();

	/**
	 * [概要]フリーバージョンか否か
	 *
	 */
	public boolean isFree();
	/**
	 * [概要]拡張パックか否か
	 *
	 */
	public boolean isExtension();
}
