package jp.co.eldeto.system.security;

/**
 * リストア設定へのアクセスを提供するインターフェースです。
 */
public interface BackupInfo {
	
	/**
	 * 対象情報 importクラス情報を取得します。
	 * @return ClassInfo インポートデータクラス情報
	 */
	ClassInfo getImport();
	
	/**
	 * 対象情報 exportクラス情報を取得します。
	 * @return ClassInfo エクスポートデータクラス情報
	 */
	ClassInfo getExport();
}
