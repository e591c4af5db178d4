/*
 * Builds the command line for the service-platform JVM from the setting properties and launches it
 * with Runtime.exec. createProcess calls createCommand, which joins the Java executable, an option
 * template with memory sizes and an extended class path filled in, the fixed main class name, and
 * arguments taken either from settings or from the current process's command line. The settings
 * are read once, when the builder is created.
 */
package jp.co.eldeto.system.service;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.NoSuchElementException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.bin.server.core.FoundationClassLoader;
import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.common.aid.jdk.java.io.ReplaceWriter;
import jp.co.eldeto.common.aid.jdk.java.lang.ExtendedClassLoader;
import jp.co.eldeto.common.aid.jdk.java.lang.LuxuryClassLoader;
import jp.co.eldeto.common.aid.jdk.java.lang.ResourceLoader;
import jp.co.eldeto.common.platform.vm.CommandLineArgument;
import jp.co.eldeto.system.Report;

import org.xml.sax.SAXException;

public class PlatformServerProcessBuilder implements ServerProcessBuilder {
	private SettingProperties settingProperties = null;

	/**
	 * Loading the settings happens here, so a missing or malformed file fails the constructor
	 * rather than a later call.
	 */
	public PlatformServerProcessBuilder() throws NoSuchElementException, ParserConfigurationException, SAXException, IOException {
		//起動設定の読み込み
		settingProperties = new SettingProperties();
	}

	public String getMainClassName() {
		return "jp.co.eldeto.bin.server.platform.ServicePlatform";
	}

	public SettingProperties getSettingProperties() {
		return settingProperties;
	}

	/**
	 * Defaults to "java". Example: an executable path /opt/my jdk/bin/java contains a space and is
	 * returned wrapped in double quotes.
	 */
	public String getJavaCommand() {
		String exeFilePath = getSettingProperties().getProperty(
				"intra-mart/platform/java/server/command/exefile", "java");

		//コマンドにスペースが含まれるか？
		if (exeFilePath.indexOf(' ') != -1)  //はい
			//コマンド実行パスをダブルクォートで囲む
			return "\"" + exeFilePath + "\"";
		else
			return exeFilePath;
	}

	public String getJavaOption() throws IOException {
		SettingProperties config = getSettingProperties();
		FoundationProperties foundationProperties = FoundationProperties.instance();

		String options =
			getSettingProperties().getProperty("intra-mart/platform/java/server/command/option", "");

		// An empty option setting makes this return null, and createCommand then places the main
		// class right after the executable.
		if (options.length() > 0) {
			//プロセス起動時のクラスパスを取得
			String systemClassPath = System.getProperty("java.class.path");
			if (systemClassPath == null)
				systemClassPath = "";

			//解析時の都合のためにパスの中のダブルクォートは排除する
			if (systemClassPath.indexOf("\"") != -1) {
				CharArrayWriter buffer = new CharArrayWriter();
				Writer writer = new ReplaceWriter(buffer, "\"", "");
				writer.write(systemClassPath);
				writer.flush();
				systemClassPath = buffer.toString();
			}

			//クラスパスが空の場合はカレントディレクトリとする
			if (systemClassPath.length() == 0)
				systemClassPath = ".";

			//リソースロード定義ファイルを生成
			String dirName = FoundationProperties.instance().getProperty(
					"server.work.java.class.archive");
			File dirPath = FoundationProperties.instance().toAbsoluteFile(dirName);

			// The class loader collects the server library paths and compiler paths defined below;
			// they are appended to the inherited class path.
			ExtendedClassLoader ecl = new LuxuryClassLoader(dirPath);

			//リソースロード定義にサーバー標準ライブラリのパス定義をセット
			FoundationClassLoader.definePath("server.java.httpd", ".",
					foundationProperties, (ResourceLoader) ecl);

			//リソースロード定義にサービスプラットフォーム用コンパイラパス定義をセット
			FoundationClassLoader.definePath("intra-mart/platform/java/compiler", "/",
					config, (ResourceLoader) ecl);

			//システムクラスパスにリソースロード設定群の定義を追加
			String pathSep = File.pathSeparator;
			// Each entry is joined with the platform path separator, e.g. "." becomes
			// ".:/work/classes" on a system that uses ':'.
			File[] paths = ecl.getClassPaths();
			for (int idx = 0; idx < paths.length; idx++) {
				systemClassPath = systemClassPath.concat(pathSep).concat(paths[idx].getAbsolutePath());
			}
			File[] libraries = ecl.getClassArchives();
			for (int idx = 0; idx < libraries.length; idx++) {
				systemClassPath = systemClassPath.concat(pathSep).concat(libraries[idx].getAbsolutePath());
			}

			//メモリ最小設定をセット
			CharArrayWriter buffer = new CharArrayWriter();
			// The options are written through a chain of ReplaceWriter layers, one for each of
			// %XMS%, %XMX% and %SYSTEMCLASSPATH%, which end in buffer. With the defaults, %XMS%
			// becomes "1m" and %XMX% becomes "16m".
			Writer writer = new ReplaceWriter(buffer, "%XMS%",
				config.getProperty("intra-mart/platform/java/server/memory/xms/size", "1") +
				config.getProperty("intra-mart/platform/java/server/memory/xms/unit", "m"));

			//メモリ最大設定をセット
			writer = new ReplaceWriter(writer, "%XMX%",
				config.getProperty("intra-mart/platform/java/server/memory/xmx/size", "16") +
				config.getProperty("intra-mart/platform/java/server/memory/xmx/unit", "m"));

			//システムクラスパス設定をセット
			writer = new ReplaceWriter(writer, "%SYSTEMCLASSPATH%", systemClassPath);

			//オプションを追加する。
			writer.write(options);

			//書き出し
			writer.flush();

			options = buffer.toString();

			return options;
		} else {
			return null;
		}
	}

	/**
	 * Example result: the executable, a space, the filled options, a space, then
	 * jp.co.eldeto.bin.server.platform.ServicePlatform, followed by the arguments from
	 * addArgument.
	 */
	public String createCommand() throws IOException {
		StringBuffer command = new StringBuffer(getJavaCommand());

		String option = getJavaOption();
		if (option != null) {
			command.append(" ");
			command.append(option);
			command.append(" ");
		}
		command.append(getMainClassName());

		return addArgument(command.toString());
	}

	/**
	 * A non-empty argument setting replaces the arguments of the current process; it does not add
	 * to them.
	 */
	private String addArgument(String command) throws IOException {
		SettingProperties config = getSettingProperties();
		String arguments =
			config.getProperty("intra-mart/platform/java/server/command/argument");

		//拡張設定を追加します。
		if (arguments != null && arguments.length() > 0) {
			return command.concat(" ").concat(arguments);

		} else {
			//コマンド引数取得
			CommandLineArgument cla = PlatformController.getCommandLineArgument();

			String[] args = cla.getQuery();
			for (int idx = 0; idx < args.length; idx++)
				command = command.concat(" ").concat(args[idx]);

			return command;
		}
	}

	public Process createProcess() throws IOException {
		//コマンド取得
		String command = createCommand();

		//メッセージ出力: サービスプラットフォームプロセスのコマンド
		Report.system.write("Server process command: " + command);

		//プロセス生成を実行
		Runtime runtime = Runtime.getRuntime();
		// The command is logged before launch, so a failing exec still leaves the full command
		// line in the report.
		return runtime.exec(command);
	}

}
