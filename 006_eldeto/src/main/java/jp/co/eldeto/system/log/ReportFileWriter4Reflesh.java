package jp.co.eldeto.system.log;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * ログファイルをリセット時に削除するPrintleWriterです。
 * <p>
 * リフレッシュとはファイルサイズが0にすることです。
 * <p>
 * 
 */
public class ReportFileWriter4Reflesh extends AbstractReportFileWriter{
	
	/**
	 * 実際の出力先はデフォルトの値でフラッシュされます。
	 * @param target 出力先
	 * @throws IOException 動作に失敗した場合
	 * @see AbstractReportFileWriter#AbstractReportFileWriter(File)
	 */
	public ReportFileWriter4Reflesh(File target) throws IOException{
		super(target);
	}
	/**
	 * 実際の出力先で指定された数の文字数もしくは行数でフラッシュされます。
	 * @param target 出力先
	 * @param limitNumber フラッシュ開始する文字数
	 * @param limitLineNumber フラッシュ開始する行数
	 * @throws IOException 動作に失敗した場合
	 * @see AbstractReportFileWriter#AbstractReportFileWriter(File, int, int)
	 */
	public ReportFileWriter4Reflesh(File target, int limitNumber, int limitLineNumber) throws IOException {
		super(target, limitNumber, limitLineNumber);
	}
	
	/**
	 * 新しくPrintWriterを設定します。
	 * <p>
	 * 対象となるファイルをリフレッシュするので、ファイルサイズは必ず 0 になります。
	 * </p>
	 */
	protected Writer reset(Writer lastWriter) throws IOException{
		// The writer is closed before the delete so that no handle is still open on the file.
		lastWriter.close();
		//ログファイルの削除
		File f = getFile();
		// An empty file is left in place, and the delete result is not checked.
		if(f.length() != 0L) {
			f.delete();
		}
		
		return createWriter();
	}
}
