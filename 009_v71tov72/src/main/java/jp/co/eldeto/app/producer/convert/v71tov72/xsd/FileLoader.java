/*
 * Rewrites a workspace text file so that old model package names become new ones. convert reads
 * the file line by line in its own charset and passes each line to getConvertedLine. That method
 * applies every RefModel in turn and chooses a replacement rule by file extension. The file is
 * written back and refreshed only when at least one line changed, which keeps unchanged files'
 * timestamps. Read and write failures are logged, not rethrown.
 */
package jp.co.eldeto.app.producer.convert.v71tov72.xsd;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * テキストファイルを読み込み、XSD のモデルID(Package名)が記述されている行を置換するクラス。
 * 
 */
public class FileLoader {
	/**
	 * プロジェクト上のテキストファイル内のモデルのパッケージ名を置換します。
	 *
	 * @param _target テキストファイル
	 * @param _targetInfo 更新対象のモデル情報
	 * @param _monitor ProgressMonitor
	 */
	public static void convert(IFile _target, List<RefModel> _targetInfo,
			IProgressMonitor _monitor) {

		InputStream io = null;
		BufferedReader br = null;
		boolean isUpadateTarget = false;
		String contents = null;
		try {
			// The same charset is used for decoding here and for encoding on write, so the bytes
			// round-trip.
			String charset = _target.getCharset();
			io = _target.getContents();
			br = new BufferedReader(new InputStreamReader(io, charset));

			StringBuilder sb = new StringBuilder();
			String line = br.readLine();
			while (line != null) {
				// The extension decides which replacement rule getConvertedLine applies.
				String convertedStr = getConvertedLine(line, _targetInfo, _target.getFileExtension());
				// 文字列が変換されていた場合は更新フラグを on
				if (!line.equals(convertedStr)) {
					isUpadateTarget = true;
				}
				// Every line is rejoined with CRLF, so a rewritten file gets CRLF endings and a
				// trailing line break whatever it had before.
				sb.append(convertedStr).append("\r\n");

				line = br.readLine();
			}

			// 行に変換対象文字列が存在しなかった場合は更新を行わない
			// また、ファイルの更新日が再度最新になるので無意味な更新はしない
			if (isUpadateTarget) {
				contents = sb.toString();

				// ファイルの文字コードでバイト列に変換して書き込む
				InputStream source = new ByteArrayInputStream(contents.getBytes(charset));
				// force 指定で書き込む
				_target.setContents(source, IResource.FORCE, new NullProgressMonitor());
				// Refreshing keeps the workspace in sync with the new contents.
				_target.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			}
		} catch (IOException e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core", e);
		} catch (CoreException e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core", e);
		} finally {
			// br wraps io, so closing either closes the stream; each close is tried separately and
			// logs its own failure.
			if (io != null) {
				try {
					io.close();
				} catch (IOException ioe) {
					LogUtil.logError("jp.co.eldeto.app.producer.core", ioe);
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioe) {
					LogUtil.logError("jp.co.eldeto.app.producer.core", ioe);
				}
			}
		}
	}

	/**
	 * 変換対象文字列を新しい文字列に置換し、対象行を返却します。
	 *
	 * @param line 対象行
	 * @param _targetInfo 更新対象のモデル情報
	 * @param extension ファイル拡張子
	 * @return 更新文字列の置き換え後の行
	 */
	private static String getConvertedLine(String line, List<RefModel> _targetInfo, String extension) {
		String convertedLine = line;
		// Replacements accumulate on convertedLine, so later models see text already changed by
		// earlier ones.
		for (RefModel refModel : _targetInfo) {
			// バージョンアップによるモデルID変更対象箇所の文字列置換
			String xsdId = refModel.getId();
			String v71packageName = ModelUtil.getPackageName(xsdId);
			String v72PackageName = ModelUtil.toPackageName(v71packageName);

			boolean isImXSDModel = false;
			// テンプレート HTML タグのモデルは変換後のパッケージ名を個別に指定する
			if (xsdId.equals("jp.co.eldeto.product.eb.model.template_html_tag.ImListHeaderObject") || xsdId.equals("jp.co.eldeto.product.eb.model.template_html_tag.ImSelectOptionObject")) {
				v72PackageName = "jp.co.eldeto.product.eb.model.templatehtml.tag";
				isImXSDModel = true;
			}

			// パッケージ名に変更がない場合は置換しない
			if (v71packageName.equals(v72PackageName)) {
				continue;
			}

			String producerId = refModel.getProducerId();

			// In XSD files the slash form is replaced too. If a.b becomes a.c, then "a/b/x.xsd"
			// becomes "a/c/x.xsd".
			if ("xsd".equals(extension) && convertedLine.indexOf(v71packageName) != -1) {
				// PackageとSchemaLocationを変換
				String v71schemaLocation = v71packageName.replaceAll("\\." , "/");
				String v72schemaLocation = v72PackageName.replaceAll("\\." , "/");
				// String.replace swaps every literal occurrence on the line, not just the first
				// one.
				convertedLine = convertedLine.replace(v71packageName, v72PackageName);
				convertedLine = convertedLine.replace(v71schemaLocation, v72schemaLocation);
			} else if (isImXSDModel && "java".equals(extension) && convertedLine.indexOf(v71packageName) != -1) {
				convertedLine = convertedLine.replace(v71packageName, v72PackageName);
			} else if (convertedLine.indexOf(v71packageName) != -1 && convertedLine.indexOf(producerId) != -1) {
				convertedLine = convertedLine.replace(v71packageName, v72PackageName);
			}
		}

		return convertedLine;
	}
}
