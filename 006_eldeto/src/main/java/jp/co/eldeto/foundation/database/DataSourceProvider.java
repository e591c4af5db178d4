package jp.co.eldeto.foundation.database;

import java.io.InputStream;

/**
 * データソース情報を提供します。<br>
 * 
 */
public interface DataSourceProvider {
  /**
   * データソースの設定ファイルのストリームを取得します。<br>
   * 
   * @return データソースの設定ファイルのストリーム
   */
  public abstract InputStream getInputStream();
}
