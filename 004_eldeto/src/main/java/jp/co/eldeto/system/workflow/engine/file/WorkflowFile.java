package jp.co.eldeto.system.workflow.engine.file;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.file.StorageFilter;

import org.jdom.Document;

/**
 * ファイル操作インターフェース。<br>
 *
 */
public interface WorkflowFile {

	/**
	 * 指定パスのファイル/ディレクトリ名一覧の配列を取得します。<br>
	 *
	 * @param path 対象のパス
	 * @param recursive 再帰的にリストを取得するかどうか
	 * 
	 * @return ファイル/ディレクトリ名の配列
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public String[] getDirectoryList(String path ,
			boolean recursive) throws WorkflowFileIOException, IOException;

	/**
	 * コピー元src以下の階層をそのままコピー先destarに複写します。<br>
	 * 
	 * @param src コピー元
	 * @param dest コピー先
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void copyDirectory(String src , String dest) throws WorkflowFileIOException, IOException;

	/**
	 * 単体ファイルをコピーします。<br>
	 *
	 * @param src コピー元ファイル
	 * @param dest コピー先ファイル
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void copyFile(String src , String dest) throws WorkflowFileIOException, IOException;

	/**
	 * 指定したディレクトリ以下の階層をそのままコピー先のディレクトリに移動します。<br>
	 *
	 * @param src 移動するファイル
	 * @param dest 移動されるディレクトリ
	 * @param destDirectoryName 移動されるディレクトリ名
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void moveDirectory(String src , String dest , String destDirectoryName)
			throws WorkflowFileIOException, IOException;

	/**
	 * 対象のファイルを削除します。<br>
	 * ディレクトリであっても削除を行います。<br>
	 *
	 * @param src ファイルパス(配列)
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void removeDirectory(String[] src) throws IOException;

	/**
	 * 対象のファイルを移動します。
	 *
	 * @param src ファイルパス
	 * @param dest 移動先ファイルパス
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void moveFile(String src , String dest)
			throws WorkflowFileIOException, IOException;

	/**
	 * タスクエリアをZIP化します。<br>
	 *
	 * @param src ZIP化したいディレクトリパス
	 * @param dest ZIPファイルの出力先
	 * @param fileFilter ZIP対象ファイルフィルタ
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void makeZipFile(String src , String dest , StorageFilter<?> fileFilter) throws WorkflowFileIOException, IOException;

	/**
	 * PNGデータを外部ファイルに出力します。<br>
	 *
	 * @param campass 出力データ(本文)
	 * @param outPath 出力先ファイル名
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void writeOutPngImageFile(byte[] campass , String outPath) throws WorkflowFileIOException, IOException;

	/**
	 * PNGデータを外部ファイルから読み込みます。<br>
	 *
	 * @param filePath 読み込み対象ファイルパス
	 * @return PNG Image データ
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public byte[] readPngImageFile(String filePath) throws WorkflowFileIOException, IOException;

	/**
	 * XMLファイルを読み込みます。<br>
	 *
	 * @param filePath 読み込み対象ファイルパス
	 * @return Documentオブジェクト
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public Document readXmlFile(String filePath) throws WorkflowFileIOException, IOException;

	/**
	 * XMLファイルを読み込みます。<br>
	 *
	 * @param filePath 読み込み対象ファイルパス
	 * @param noFileErrorFlag ファイルがない場合にエラーとするか
	 * @return Documentオブジェクト
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public Document readXmlFile(String filePath , boolean noFileErrorFlag) throws WorkflowFileIOException, IOException;

	/**
	 * XMLファイルを出力します。<br>
	 *
	 * @param root ROOTオブジェクト
	 * @param filePath 対象出力先ファイルパス
	 * @param fileName 出力ファイル名
	 * @param encoding 文字コード
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void writeOutXmlFile(Document root , String filePath , String fileName, String encoding)
			throws WorkflowFileIOException, IOException;
}
