/*
 * Derives Java package and class names from XSD files and models. The IFile package lookup walks
 * three overloads: the file's folder path, then that path made relative to the project's XSD
 * folder, then producer ID plus the dotted path passed through ModelUtil.toPackageName. Class
 * names capitalise the first character of the file name or model ID.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ModelUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * XSDの名称関連Utilityクラス
 *
 */
public class XSDNameUtil {

	/**
	 * XSDファイルから、パッケージ名([プロデューサIDとして返却])を取得する。
	 * @param xsdFile XSDファイル
	 * @return パッケージ名
	 */
	public static String getPackageName(final IFile xsdFile) {
		// ファイル名からパッケージ名作成 Packageの指定を区切り文字で区切る

		final IPath xsdFilePath
			= xsdFile.getFullPath()
					.removeFileExtension()
					.removeLastSegments(1);
		// E.g. /proj/xsd/sub/order.xsd becomes the folder path /proj/xsd/sub before being made
		// relative.
		return getPackageName(xsdFilePath, xsdFile.getProject());
	}

	/**
	 * パッケージフォルダーから、patternパッケージ名を取得
	 * @param xsdFolderPath XSDフォルダへのIPath(プロジェクト～対象のフォルダまで)
	 * @param project プロジェクト
	 * @return [producerId.modelPath]のpackage名
	 */
	public static String getPackageName(IPath xsdFolderPath, IProject project) {
		String _packageName;
		final IContainer xsdFolder = ResourceUtil.getXSDFolder(project);
		if (xsdFolder != null) {
			// ※トップ側へ
			final IPath xsdFolderPath1 = xsdFolder.getFullPath();
			// With an XSD folder /proj/xsd (two segments), /proj/xsd/sub becomes sub; without an
			// XSD folder the full path is kept.
			xsdFolderPath = xsdFolderPath.removeFirstSegments(xsdFolderPath1.segmentCount());
		}

		_packageName = getPackageName(xsdFolderPath.toPortableString(), project);
		return _packageName;
	}

	/**
	 * パッケージフォルダー名から、
	 * patternパッケージ名を取得
	 * @param modelPath modelフォルダ～modelまでのフォルダ階層。
	 *                  例：xsd/xsd1.xsdファイルが対象なら model/xsd1
	 * @param project ResourceUtil.getProducerIdを使う際に必要。
	 * @return [producerId.modelPath]のpackage名
	 */
	public static String getPackageName(final String modelPath, final IProject project) {
		// E.g. producer ID "p" and modelPath "sub/inner" give "p.sub.inner" before
		// ModelUtil.toPackageName. An empty modelPath gives the producer ID alone, with no
		// trailing dot.
		final StringBuilder sb = new StringBuilder();

		// Producer取得
		sb.append(ResourceUtil.getProducerId(project));
		// ファイル名からパッケージ名作成
		final String str = modelPath.replaceAll("\\/", ".");
		if (str != null && str.length() != 0) {
			sb.append(".");
		}
		sb.append(str);

		return ModelUtil.toPackageName(sb.toString());
	}

	/**
	 * XSDファイルから、JAVAクラス名を取得。
	 * @param xsdFile IFile XSDファイル
	 * @return JAVAクラス名 String
	 */
	public static String getJavaClassName(final IFile xsdFile){
		final IPath fcName = xsdFile.getFullPath().removeFileExtension();
		// E.g. order.xsd gives "Order".
		final String path = fcName.lastSegment();
		return getClassName(path);
	}

	/**
	 * 任意のモデルから、Javaクラス名を取得。
	 * @param xsdModel XSDモデル
	 * @return Javaクラス名（フルパス付き）
	 */
	public static String getJavaClassName(XSDModel xsdModel) {

		String className = xsdModel.getId();

		String packageName = "";



		// Splits the ID at its last dot: "a.b.item" gives class "item" and package "a.b"; an ID
		// without a dot leaves the package empty.
		final int index = className.lastIndexOf(".");
		if (index >= 0) {
			className = className.substring(index + 1);
			packageName = xsdModel.getId().substring(0, index);
		}

		if (xsdModel.getProducerId() != null
				&& xsdModel.getProducerId().length() != 0 ) {
			// With producer ID "p" the package becomes "p.a.b", and the full result becomes
			// "p.a.b.Item".
			packageName = xsdModel.getProducerId() + "." + packageName;
		}

		packageName = ModelUtil.toPackageName(packageName);
		className = getClassName(className);

		// The dot is added only when missing, so an empty package with a producer ID ("p.") is not
		// doubled.
		if( !packageName.endsWith(".") ) {
			packageName += ".";
		}

		// 文章を合成

		packageName += className;


		return packageName;
	}

	/**
	 * クラス名の編集。
	 * 頭文字を大文字化します。
	 * @param path 元々の変数名
	 * @return クラス名
	 */
	public static String getClassName(final String path) {
		final StringBuilder sb = new StringBuilder();
		// An empty path returns an empty string; only the first character is upper-cased and the
		// rest is kept as is.
		if (path.length() > 0) {
			sb.append(path.substring(0, 1).toUpperCase());
		}
		if (path.length() > 1) {
			sb.append(path.substring(1));
		}

		return sb.toString();
	}
}
