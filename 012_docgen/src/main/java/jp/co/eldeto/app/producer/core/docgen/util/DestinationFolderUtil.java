/*
 * Supplies the default output folder for generated documents, taken from a producer project's
 * settings.
 */
package jp.co.eldeto.app.producer.core.docgen.util;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.core.resources.IFolder;

/**
 * <p>ドキュメントの出力先フォルダを示す設定値のUtilクラス</p>
 */
public class DestinationFolderUtil {

  /** インスタンス化禁止 */
  private DestinationFolderUtil() {
  }

  /**
   * <p>ドキュメント出力先のデフォルト値を取得する</p>
   *
   * @param aApplicationProducerProjectInfo 関連プロジェクト情報
   * @return ドキュメント出力先フォルダ
   */
  public static IFolder getDefaultDestinationFolder(
      final IApplicationProducerProjectInfo aApplicationProducerProjectInfo) {
    // The document folder is looked up under the temp root, so the root is fetched first; the cast
    // expects the info object to return a folder.
    final IFolder lTempRoot = aApplicationProducerProjectInfo
        .getTempRootFolder();
    final IFolder lDestinationFolder = (IFolder) aApplicationProducerProjectInfo
        .getDocumentDesignTempFolder(lTempRoot);
    return lDestinationFolder;
  }

}
