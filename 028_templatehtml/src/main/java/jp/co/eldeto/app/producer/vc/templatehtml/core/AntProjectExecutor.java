/*
 * Runs one Ant target from the build.xml at the root of this plugin's install directory. run()
 * first resolves the plugin's file-system path, then creates and initialises an Ant Project. It
 * sets dest.dir to the save directory given to the constructor and plugin.dir to the plugin path,
 * and only then parses the build file, so the build file can use both properties. A debug-level
 * logger printing to the console is attached before the target create.templatehtml.tag.api is
 * executed.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.core;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Vector;

import jp.co.eldeto.app.producer.vc.templatehtml.Activator;

import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

/**
 * ＜Tempalte-HTML基盤＞
 * Ant処理を実行するコア処理
 * 指定のbuild.xml内に対してターゲットを実行
 * build.xmlを読み込むに当たり
 * Ant内で利用しているプロパティ値などは
 * すべて設定する必要がある
 *
 */
public class AntProjectExecutor {

	/**
	 * 保存先のベースディレクトリ
	 * 拡張子・ファイル名・ルートディレクトリを除く階層
	 * eg) S:/hoge/maimTag.jsp
	 * この場合のこの階層は「S:/hoge」になる
	 */
	private String saveDirectory;

	/**
	 * コンストラクタ
	 * @param contentDirectory 保存先ディレクトリ(ベースディレクトリ)
	 */
	public AntProjectExecutor(String contentDirectory){
		// This becomes the dest.dir property in run(), so it must be set before run() is called.
		this.saveDirectory = contentDirectory;
	}

	/**
	 * 処理実行
	 * @throws IOException
	 */
	public void run() throws IOException{

		// このプラグインの位置を取得（build.xmlを読み込むに当たりプラグインのパス指定が必要）
		String templateHtmlPluginPath = getPluginPath();

		// Project作成
		Project project = new Project();
		// init() loads Ant's default tasks and types; without it the parsed build file could not
		// resolve its task elements.
		project.init();

		// ビルド時に必要なプロパティの設定
		project.setNewProperty("dest.dir", saveDirectory); // 保存先指定
		// dest.dir is set with setNewProperty, which leaves an already defined value in place,
		// while setProperty here overwrites any earlier plugin.dir.
		project.setProperty("plugin.dir", templateHtmlPluginPath);// プラグインの場所を指定

		// build.xmlの読み込み
		File buildFile = getBuildFile(templateHtmlPluginPath);
		// Parsing happens after both properties are set, so references to them in build.xml
		// resolve to the values above.
		ProjectHelper.getProjectHelper().parse(project, buildFile);

		// ビルド時の標準出力・エラー出力の設定
		BuildLogger buildLogger = getBuildLogger();
		// The logger is added after parsing, so only messages from target execution reach it.
		project.addBuildListener(buildLogger);

		// Build実行
		Vector<String> executeTargets = new Vector<String>();
		executeTargets.add("create.templatehtml.tag.api");
		// Only this one target is requested; Ant still runs the targets it declares as
		// dependencies first.
		project.executeTargets(executeTargets);
	}

	/**
	 * ビルドファイルを取得する
	 * @return Buildファイル
	 * @throws IOException
	 */
	private File getBuildFile(String pluginPath) throws IOException{
		return new File(pluginPath + "/build.xml");
	}

	/**
	 * このプラグインのパスを取得する。
	 *
	 * @return このプラグインのパス
	 * @throws IOException
	 */
	private String getPluginPath() throws IOException{
		// このプラグインのバンドル情報を取得
		Bundle bundle = Activator.getDefault().getBundle();
		// バンドル情報からURLを取得
		URL url = FileLocator.toFileURL(bundle.getEntry("/"));

		// FileLocator.toFileURL turns the bundle entry into a file: URL, extracting it if needed,
		// and getFile keeps only the path part for use with java.io.File.
		return url.getFile().toString();
	}

	/**
	 * ビルド時の標準出力・エラー出力
	 */
	private BuildLogger getBuildLogger(){
		// ビルド時の標準出力・エラー出力の設定
		BuildLogger buildLogger = new DefaultLogger();
		// MSG_DEBUG is the most detailed Ant level, so every build message is printed.
		buildLogger.setMessageOutputLevel(Project.MSG_DEBUG);
		buildLogger.setOutputPrintStream(new PrintStream(System.out));
		buildLogger.setErrorPrintStream(new PrintStream(System.err));
		buildLogger.setEmacsMode(false);

		return buildLogger;
	}

}
