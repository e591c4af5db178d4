/*
 * Writes code-generation progress to the console that Activator supplies, looking it up again on
 * every call. The whole run, preparation, each component, each file and deployment each keep a
 * start time in their own static field. A start method stores that time, prints a bracketed
 * timestamp, then prints a message with no newline. The phase's success, fail or cancel method
 * then finishes that same line, and success adds the elapsed milliseconds. The whole-run end
 * methods differ: they print a full line with their own timestamp. Since the fields are static and
 * shared, a second start of a phase before its end replaces the first start time.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.console.ApplicationProducerConsole;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;

/**
 * コード生成時にコンソールに出力するログのユーティリティクラス.<br>
 *
 */
public class CodeGenRealtimeLogUtil {

	/**
	 * This one shared instance produces the "[yyyy/MM/dd HH:mm:ss] " prefix that printCurrentTime
	 * writes in front of every line it begins.
	 */
	private static final DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Uses the default locale, so the digits may be grouped: an elapsed value of 12345 prints as
	 * "12,345ms" where the grouping separator is a comma.
	 */
	private static final NumberFormat DEFAULT_NUMBER_FORMAT = NumberFormat.getNumberInstance();

	/**
	 * Each start field stays 0 until its start method runs; an end method called before that
	 * measures from the epoch and so prints a very large elapsed time.
	 */
	private static long lastGenStartTime = 0;
	private static long lastInitilizeStartTime = 0;
	private static long lastGenComponentStartTime = 0;
	private static long lastDeployStartTime = 0;
	private static long lastGenFileStartTime = 0;

	// /////////////////////////////////////////////////////////////////////////
	//
	// Gen Components
	//
	// /////////////////////////////////////////////////////////////////////////
	/**
	 * コンポーネントの生成開始のログを出力する.
	 */
	public static void startGenComponents() {
		// The time is recorded before anything is printed, so the total reported by
		// printGenComponents includes the console output.
		lastGenStartTime = System.currentTimeMillis();
		printCurrentTime();
		println("=== ソースコード生成開始 === ");
	}

	/**
	 * コンポーネントの生成が完了時のログを出力する.
	 */
	public static void endGenComponents() {
		printGenComponents("ソースコード生成完了");
	}

	/**
	 * コンポーネントの生成に失敗時のログを出力する.
	 */
	public static void endGenComponentsWithError() {
		printGenComponents("ソースコード生成エラー");
	}

	/**
	 * コンポーネントの生成キャンセル時のログを出力する.
	 */
	public static void canceledGenComponents() {
		printGenComponents("ソースコード生成キャンセル");
	}

	/**
	 * コンポーネントの生成完了ログを出力する.
	 *
	 * @param message
	 *            メッセージ
	 */
	private static void printGenComponents(String message) {
		printCurrentTime();
		// Measures from lastGenStartTime, so it is only meaningful after startGenComponents; the
		// end, error and cancel variants differ only in the message text.
		println("=== " + message + " (生成処理合計時間: " + createCostTime(lastGenStartTime) + ") ===");
	}

	/**
	 * 指定したタイムスタンプから現在までの経過時間を文字列に変換する.
	 *
	 * @param startTime
	 *            タイムスタンプ
	 * @return 指定したタイムスタンプから現在までの経過時間の文字列
	 */
	private static String createCostTime(long startTime) {
		long currentTime = System.currentTimeMillis();
		// For example, a start of 1000 and a current time of 3500 give a difference of 2500,
		// formatted as "2,500ms" under comma grouping.
		return DEFAULT_NUMBER_FORMAT.format(currentTime - startTime) + "ms";
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// Gen Component
	//
	// /////////////////////////////////////////////////////////////////////////
	/**
	 * コンポーネントの生成開始時のログを出力する.
	 *
	 * @param component
	 *            成果物
	 */
	public static void startGenComponent(Component component) {
		// A null component prints nothing and leaves lastGenComponentStartTime unchanged, so a
		// following successGenComponent() reports time since an earlier start.
		if (null == component) {
			return;
		}
		startGenComponent(component.toRefComponent());
	}

	/**
	 * コンポーネントの生成開始のログを出力する.
	 *
	 * @param component
	 *            コンポーネントの参照情報
	 */
	public static void startGenComponent(RefComponent component) {
		if (null == component) {
			return;
		}
		lastGenComponentStartTime = System.currentTimeMillis();
		printCurrentTime();
		// Uses print rather than println so that successGenComponent() or failGenComponent() can
		// append its result to the same console line.
		print(createGenComponentMessage(component));
	}

	/**
	 * コンポーネントの生成開始時のログに完了を出力する.
	 */
	public static void successGenComponent() {
		// Reports the time since the last startGenComponent call, not since the whole run began.
		println(" 完了 (" + createCostTime(lastGenComponentStartTime) + ")");
	}

	/**
	 * コンポーネントの生成完了ログを出力する.
	 *
	 * @param component
	 *            コンポーネントの参照情報
	 */
	public static void successGenComponent(RefComponent component) {
		// Unlike startGenComponent, this does not reset lastGenComponentStartTime and does not
		// check for null, so component must be non-null. It writes the whole line at once.
		printCurrentTime();
		print(createGenComponentMessage(component));
		successGenComponent();
	}

	/**
	 * コンポーネントの生成開始ログのメッセージを生成する.
	 *
	 * @param component
	 *            コンポーネントの参照情報
	 * @return ログのメッセージ
	 */
	private static String createGenComponentMessage(RefComponent component) {
		// The extension is upper-cased in front of the id; an extension of "ctr" gives "CTRコンポーネント
		// <id> を生成中...".
		return component.getFileExtension().toUpperCase() + "コンポーネント " + component.getId() + " を生成中...";
	}

	/**
	 * コンポーネントの生成開始時のログに失敗を出力する.
	 */
	public static void failGenComponent() {
		println(" 失敗!!");
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// Console
	//
	// /////////////////////////////////////////////////////////////////////////
	/**
	 * コンソールのインスタンスを取得する.
	 *
	 * @return コンソールのインスタンス
	 */
	private static ApplicationProducerConsole getConsole() {
		return Activator.getDefault().getApplicationProducerConsole();
	}

	/**
	 * コンソールに出力する.
	 *
	 * @param message
	 *            メッセージ
	 */
	public static void print(String message) {
		getConsole().print(message);
	}

	/**
	 * コンソールに改行出力する.
	 *
	 * @param message
	 *            メッセージ
	 */
	public static void println(String message) {
		getConsole().println(message);
	}

	/**
	 * コンソールに現在日時を出力する.
	 */
	public static void printCurrentTime() {
		getConsole().print("[" + DEFAULT_DATE_FORMAT.format(new Date()) + "] ");
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// Deploy
	//
	// /////////////////////////////////////////////////////////////////////////
	/**
	 * デプロイ開始時のログを出力する.
	 */
	public static void startDeploy() {
		// Each deploy outcome method prints on the line this start leaves open; only successDeploy
		// reads the stored time.
		lastDeployStartTime = System.currentTimeMillis();
		printCurrentTime();
		print("生成されたソースコードをデプロイ中...");
	}

	/**
	 * デプロイに成功した際のログを出力する.
	 */
	public static void successDeploy() {
		println(" 完了 (" + createCostTime(lastDeployStartTime) + ")");
	}

	/**
	 * デプロイに失敗した際のログを出力する.
	 */
	public static void failDeploy() {
		println(" 失敗!!");
	}

	/**
	 * デプロイのキャンセルログを出力する.
	 */
	public static void canceledDeploy() {
		println(" キャンセル!!");
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// Gen File
	//
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * ファイルの生成開始のメッセージを出力する.
	 *
	 * @param fileName
	 *            生成するファイル名
	 */
	public static void startGenFile(String fileName) {
		// fileName is printed as given, with the text "を生成中..." appended directly after it.
		lastGenFileStartTime = System.currentTimeMillis();
		printCurrentTime();
		print(fileName + "を生成中...");
	}

	/**
	 * ファイルの生成に成功したメッセージを出力する.
	 */
	public static void successGenFile() {
		println(" 完了 (" + createCostTime(lastGenFileStartTime) + ")");
	}

	/**
	 * ファイルの生成に失敗したメッセージを出力する.
	 */
	public static void failGenFile() {
		println(" 失敗!!");
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// Initialize
	//
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * 初期化処理を開始時のログを出力する.
	 */
	public static void startInitialize() {
		printCurrentTime();
		print("ソースコード生成の準備中...");
		// Here the time is recorded after printing, unlike the other start methods, so the console
		// output is not counted in the preparation time.
		lastInitilizeStartTime = System.currentTimeMillis();
	}

	/**
	 * 初期化に成功した際のログを出力する.
	 */
	public static void successInitialize() {
		println(" 完了 (" + createCostTime(lastInitilizeStartTime) + ")");
	}

	/**
	 * 初期化に失敗した際のログを出力する.
	 */
	public static void failInitialize() {
		println(" 失敗!!");
	}
}
