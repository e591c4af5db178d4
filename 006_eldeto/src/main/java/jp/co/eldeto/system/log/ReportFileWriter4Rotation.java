/*
 * Rotates a log file on reset by renaming a non-empty file aside and then opening a fresh writer
 * on the original path.
 */
package jp.co.eldeto.system.log;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ログの出力を行い一定量の情報が蓄積された際に、同一階層にファイル名を変えたファイルを生成するPrintleWriterです。
 * <p>
 * 
 */
public class ReportFileWriter4Rotation extends AbstractReportFileWriter{
	/**
	 * 内部的に保持するローテーション回数。リセットの実行時に加算されます。
	 * 16bit分の値しか保持しません。
	 */
	private int refreshCount = 0;
	
	/**
	 * 実際の出力先はデフォルトの値でフラッシュされます。
	 * @param target 出力先
	 * @throws IOException 動作に失敗した場合
	 * @see AbstractReportFileWriter#AbstractReportFileWriter(File)
	 */
	public ReportFileWriter4Rotation(File target) throws IOException{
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
	public ReportFileWriter4Rotation(File target, int limitNumber, int limitLineNumber) throws IOException {
		super(target, limitNumber, limitLineNumber);
	}
	
	/**
	 * 新しくPrintWriterを設定します。
	 */
	protected Writer reset(Writer lastWriter) throws IOException{
		// The old writer is closed first, so its buffered output reaches the file before the
		// rename.
		lastWriter.close();
		
		File targetFile = getFile();
		
		// An empty file is left in place and the counter is not advanced.
		if(targetFile.length() != 0L){
			String targetName = targetFile.getName();
			// The counter is masked to 16 bits, so after 65535 it wraps to 0.
			refreshCount = (refreshCount + 1) & 0xffff; //16bitだけ使用し残りのbitsは破棄します
			
			DateFormat dateFilter = new SimpleDateFormat("yyyyMMddHHmmss");
			String extendInformation = "_".concat(dateFilter.format(new Date())).concat("-").concat(Integer.toString(refreshCount));
			
			// The suffix goes before the last dot, so app.log becomes app_<yyyyMMddHHmmss>-3.log
			// on the third rotation; a name without a dot gets the suffix appended.
			int index = targetName.lastIndexOf('.');
			if(index > -1){
				targetName = new String(new StringBuffer(targetName).insert(index, extendInformation));
			}
			else{
				targetName = targetName.concat(extendInformation);
			}
			
			targetFile.renameTo(new File(targetFile.getParentFile(), targetName));
		}
		return createWriter();
	}
}
