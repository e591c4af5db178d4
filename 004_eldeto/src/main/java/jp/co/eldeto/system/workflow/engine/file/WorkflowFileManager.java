package jp.co.eldeto.system.workflow.engine.file;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.file.StorageFilter;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

import org.jdom.Document;

/**
 * ファイル操作用管理クラス。<br>
 * <br>
 * 各種ファイル操作処理を行います。
 *
 */
public class WorkflowFileManager {

	/** File操作を行う実際のクラス */
	private WorkflowFile wfFile = null;

	/**
	 * コンストラクタ。<br>
	 *
	 */
	public WorkflowFileManager(){

		//動作モードにより実際に呼び出すクラスを変える
		if(UnitModeUtil.getInstance().isServerMode()){

			// サーバーモード(通信処理)
			this.initFile(new WorkflowNetworkFileManager());
		}else{
			// スタンドアローンモード
			this.initFile(new WorkflowLocalFileManager());
		}
	}

	/**
	 * File操作処理クラスを設定します。<br>
	 *
	 * @param wfFile File操作クラス
	 */
	private void initFile(WorkflowFile wfFile){
		// Chosen once in the constructor from the run mode; every method below delegates to it
		// unchanged.
		this.wfFile = wfFile;
	}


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
			boolean recursive) throws WorkflowFileIOException, IOException {
		// The error behaviour depends on the mode: the local implementation swallows listing
		// errors and returns an empty array.
		return wfFile.getDirectoryList(path, recursive);
	}

	/**
	 * コピー元src以下の階層をそのままコピー先destarに複写します。<br>
	 * 
	 * @param src コピー元
	 * @param dest コピー先
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void copyDirectory(String src , String dest) throws WorkflowFileIOException, IOException {
		// In local mode a missing source raises an exception, but copy errors are ignored.
		wfFile.copyDirectory(src, dest);
	}

	/**
	 * 単体ファイルをコピーします。<br>
	 *
	 * @param src コピー元ファイル
	 * @param dest コピー先ファイル
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void copyFile(String src , String dest) throws WorkflowFileIOException, IOException  {
		wfFile.copyFile(src, dest);
	}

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
			throws WorkflowFileIOException, IOException {
		// destDirectoryName becomes the last path element under dest, so the moved tree ends up at
		// dest/destDirectoryName.
		wfFile.moveDirectory(src, dest, destDirectoryName);
	}

	/**
	 * 対象のファイルを削除します。<br>
	 * ディレクトリであっても削除を行います。<br>
	 *
	 * @param src ファイルパス(配列)
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void removeDirectory(String[] src) throws WorkflowFileIOException, IOException {
		// In local mode each path is removed recursively and a failure on one path does not stop
		// the others.
		wfFile.removeDirectory(src);
	}

	/**
	 * 対象のファイルを移動します。<br>
	 *
	 * @param src ファイルパス
	 * @param dest 移動先ファイルパス
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void moveFile(String src , String dest)
			throws WorkflowFileIOException, IOException {
		wfFile.moveFile(src, dest);
	}

	/**
	 * タスクエリアをZIP化します。<br>
	 *
	 * @param src ZIP化したいディレクトリパス
	 * @param dest ZIPファイルの出力先
	 * @param fileFilter ZIP対象ファイルフィルタ
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void makeZipFile(String src , String dest , StorageFilter<?> fileFilter) throws WorkflowFileIOException, IOException {
		// In local mode this writes task.zip under dest and then deletes the zipped entries from
		// src.
		wfFile.makeZipFile(src, dest, fileFilter);
	}

	/**
	 * PNGデータを外部ファイルに出力します。<br>
	 *
	 * @param campass 出力データ(本文)
	 * @param outPath 出力先ファイル名
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void writeOutPngImageFile(byte[] campass , String outPath) throws WorkflowFileIOException, IOException {
		wfFile.writeOutPngImageFile(campass, outPath);
	}

	/**
	 * PNGデータを外部ファイルから読み込みます。<br>
	 *
	 * @param filePath 読み込み対象ファイルパス
	 * @return PNG Image データ
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public byte[] readPngImageFile(String filePath) throws WorkflowFileIOException, IOException {
		return wfFile.readPngImageFile(filePath);
	}

	/**
	 * XMLファイルを読み込みます。<br>
	 *
	 * @param filePath 読み込み対象ファイルパス
	 * @return Documentオブジェクト
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public Document readXmlFile(String filePath) throws WorkflowFileIOException, IOException {
		return wfFile.readXmlFile(filePath);
	}

	/**
	 * XMLファイルを読み込みます。<br>
	 *
	 * @param filePath 読み込み対象ファイルパス
	 * @param noFileErrorFlag ファイルがない場合にエラーとするか
	 * @return Documentオブジェクト
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public Document readXmlFile(String filePath , boolean noFileErrorFlag) throws WorkflowFileIOException, IOException {
		// When noFileErrorFlag is false, a missing file yields null instead of an exception.
		return wfFile.readXmlFile(filePath, noFileErrorFlag);
	}

	/**
	 * XMLファイルを出力します。<br>
	 *
	 * @param root ROOTオブジェクト
	 * @param filePath 出力先ファイルパス
	 * @param fileName 出力ファイル名
	 * @param encoding 文字コード
	 * @throws WorkflowFileIOException IO処理で問題が発生した場合
	 * @throws IOException IO処理で問題が発生した場合
	 */
	public void writeOutXmlFile(Document root , String filePath , String fileName, String encoding)
			throws WorkflowFileIOException, IOException {
		wfFile.writeOutXmlFile(root, filePath, fileName, encoding);
	}
}
