/*
 * Generates a DAO interface source file from a ParmBeanDAO. genJavaEEDaoModule takes the class
 * name and target folder from the component ID, the producer ID and the optional partial package,
 * and creates that folder. It then has DAOInterfaceClassGen render the source and hands it to
 * doFormat. doFormat runs the Eclipse JDT Java formatter over the text and writes the result in
 * the given encoding. A formatting failure still lets the unformatted text be written, while a
 * write failure is only printed.
 */
package jp.co.eldeto.app.producer.ctr.dao.gen.javaee;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean.ParmBeanDAO;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.text.java.JavaFormattingStrategy;
import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.formatter.FormattingContext;
import org.eclipse.jface.text.formatter.FormattingContextProperties;
import org.eclipse.jface.text.formatter.IFormattingContext;
import org.eclipse.jface.text.formatter.MultiPassContentFormatter;

/**
 * インターフェースのコード生成
 * 
 */
public class InterfaceGenTest {
	/**
	 * DAOコード自動生成(ロジック部)
	 * 
	 * @param daoParmBean DAOプログラム部品生成用のBeanクラス
	 * @param directCodeGenPrefixPath 生成ソース格納先パス
	 * @param encode 出力ファイルの文字コード
	 */
	public void genJavaEEDaoModule(
			ParmBeanDAO daoParmBean,
			String directCodeGenPrefixPath,
			String encode) {
		// 生成クラスID(=DAOコンポーネント名)
		String daoComponentID = daoParmBean.getDaoComponentId();
		// DAO製品ID
		String producerId = daoParmBean.getProducerId();

		// 生成するクラスファイルのパス
		String genClassFilePath = null;
		// DAOのクラスパス(最後の「/」まで)
		String daoPath = null;
		// 生成するDAOのクラス名(接尾辞なし)
		String classPrefixName = null;
		// DAOコンポーネントの余分なパス
		String daoComponentPath = "";
		// Splits the dotted component ID at its last dot, so "a.b.Foo" gives class name "Foo" and
		// extra path "a.b". An ID with no dot leaves the extra path empty.
		if (daoComponentID.indexOf('.') != -1) {
			// 生成するDAOのクラス名取得(ロジック部用)
			classPrefixName = daoComponentID.substring(daoComponentID.lastIndexOf('.') + 1);
			// 「作成するDAOのパッケージ」と名前以外のパッケージ
			daoComponentPath = daoComponentID.substring(0, daoComponentID.lastIndexOf('.'));
		} else {
			// 生成するDAOのクラス名取得(ロジック部用)
			classPrefixName = daoComponentID;
		}
		classPrefixName = ModelUtil.capitalize(classPrefixName);

		// ソースおこしのフォルダのtemplage元パス(最後に「/」をつけない)  例：/FuncSearch/main/java/iMart/mjp/Store
		String modelPath = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/");
		// 生成対象フォルダのクラスパス(最後に「/」をつける)
		String path = null;

		// A null or empty partial package is skipped. For example, prefix "/out/", producer
		// "com.x" and part "fm" give "/out/com/x/fm/", while no part gives "/out/com/x/".
		if (daoParmBean.getPartOfDaoPackagePath() != null && !"".equals(daoParmBean.getPartOfDaoPackagePath())) {
			path = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/") + "/"
					+ daoParmBean.getPartOfDaoPackagePath().replaceAll("\\.", "/") +  "/";
		} else {
			path = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/") + "/";
		}
		String configPath = modelPath + "/conf";// 設定ファイル生成フォルダのパス

		// DAO生成対象のパス(最後に「/」をつける)
		daoPath = path + daoComponentPath.replaceAll("\\.", "/") + "/";
		// DAOを生成するフォルダ作成
		createFolder(daoPath);

		// 各種クラス生成用いるテンプレート一時保存領域
		String tempContent = null;
		// DAOクラス
		DAOInterfaceClassGen daoIFClassGen = new DAOInterfaceClassGen();
	   	// 引数設定用リスト
		List<Object> args = new ArrayList<Object>();
		// DAOインターフェースの実行
		args.add(daoParmBean);
		// For example, daoPath "/out/com/x/a/b/" and class name "Foo" give
		// "/out/com/x/a/b/FooDAO.java".
		genClassFilePath = daoPath + classPrefixName + "DAO.java";		// DAOインターフェースのパス
		tempContent = daoIFClassGen.generate(args);								// DAOインターフェース生成
		// コード整形
		doFormat(genClassFilePath, tempContent, encode);
		// インターフェース生成用クラスの解放
		daoIFClassGen = null;
	}

	// 指定パス名フォルダの生成
	public static void createFolder(String folderPath) {
		File file = new File(folderPath);
		// 指定パスがファイルでない場合にフォルダを生成
		if (!file.exists() || !file.isFile()) {
			// mkdirs also creates any missing parent folders.
			file.mkdirs();
		}

		file = null;
	}

	public static void doFormat(String filePath, String context, String encode) {
		// The formatter edits this Document in place, so document.get() below returns the
		// formatted text.
		IDocument document = new Document(context);
		Map options = JavaCore.getOptions();
		IFormattingContext formattingContext = new FormattingContext();
		try{
		formattingContext.setProperty(FormattingContextProperties.CONTEXT_PREFERENCES, options);
		formattingContext.setProperty(FormattingContextProperties.CONTEXT_DOCUMENT, Boolean.valueOf(true));
		// Java partitioning splits the text by content type. The master strategy formats the code,
		// and the three slave strategies cover the Javadoc, single-line comment and multi-line
		// comment partitions.
		MultiPassContentFormatter formatter = new MultiPassContentFormatter(IJavaPartitions.JAVA_PARTITIONING, "__dftl_partition_content_type");
		formatter.setMasterStrategy(new JavaFormattingStrategy());
		formatter.setSlaveStrategy(new JavaFormattingStrategy(), "__java_javadoc");
		formatter.setSlaveStrategy(new JavaFormattingStrategy(), "__java_singleline_comment");
		formatter.setSlaveStrategy(new JavaFormattingStrategy(), "__java_multiline_comment");
		try {
			formatter.format(document, formattingContext);
		} catch(Exception e) {
			// 整形に失敗した場合は何もしない(未整形のまま出力)
		}
		} finally {
			// Runs in finally so the context is disposed even if setting up the formatter throws.
			formattingContext.dispose();
		}
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				// Parent folders are created only when the file is new; an existing file is
				// overwritten by the stream below.
				FileUtil.createFolderByPath(file.getParentFile());
			}
			OutputStream outstream = new FileOutputStream(file);
			try {
			// An unknown encoding name throws here; the exception is caught and printed below.
			outstream.write(document.get().getBytes(encode));
			} finally {
				outstream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
