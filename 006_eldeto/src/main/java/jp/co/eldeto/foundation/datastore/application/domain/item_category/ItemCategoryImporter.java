package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * <div lang="ja">
 *   商品分類 インポータ インターフェース
 * </div>
 *
 * <div lang="en">
 *   Product classification import interface
 * </div>
 */
public interface ItemCategoryImporter {

  /**
   * <div lang="ja">
   *   商品分類のインポートを実行します。<br>
   *   同名の商品分類種別が存在した場合は、上書きされます。
   * </div>
   * <div lang="en">
   *   Execute the item classification import.<br>
   *   Overwritten if the commodity type of the same name exists.
   * </div>
   * 
   * @param input <div lang="ja"> インポートデータ </div>
   *              <div lang="en"> importing data </div>
   * @param clientCode <div lang="ja"> クライアントコード</div>
   *                   <div lang="en"> client code</div>
   * @param deptCode <div lang="ja"> 部署コード</div>
   *                 <div lang="en"> department code</div>
   * 
   * @see java.io.InputStream
   * @see jp.co.eldeto.foundation.datastore.exception.ImportException
   */
  void doImport( InputStream input, String clientCode, String deptCode ) throws ImportException;

}
