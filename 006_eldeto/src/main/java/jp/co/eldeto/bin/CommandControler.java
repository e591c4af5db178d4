package jp.co.eldeto.bin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * コマンドラインのオプションなどをパースするためのクラス
 */
public abstract class CommandControler {
	protected Map options = new HashMap();
	protected Set arguments = new HashSet();

	/**
	 * コンストラクタ。
	 * @param args コマンドライン引数
	 */
	public CommandControler(String[] args) throws IllegalArgumentException {
		{// 配列をリストに変換
			List list = new ArrayList();
			for (int idx = 0; idx < args.length; idx++) {
				list.add(args[idx]);
			}

			Iterator cursor = list.iterator();
			while (cursor.hasNext()) {
				String data = (String)cursor.next();
				// Every token starting with "-" is read as an option name, so a negative number or
				// "-" on its own is rejected unless it is consumed as an option value.
				if (data.startsWith("-")) {
					if (allowOption(data)) {
						// オプションの登録
						List optionValues = (List)this.options.get(data);
						if (optionValues == null){
							optionValues = new ArrayList();
							this.options.put(data, optionValues);
						}
						// オプション引数の設定
						if (this.hasOptionArity(data)) {
							// The next token is taken as the value even when it starts with "-".
							if (cursor.hasNext()) optionValues.add(cursor.next());
							else				  throw new IllegalArgumentException("There is no value.(" + data + ")");
						}
					} else {
						throw new IllegalArgumentException(data + " is not right as an option.");
					}
				} else {
					// The first token that is not an option ends option parsing, and all remaining
					// tokens become arguments, including ones starting with "-". Since this is a
					// set, duplicates and their order are lost.
					arguments.add(data);
					while (cursor.hasNext()) arguments.add(cursor.next());
					break;
				}
			}
		}
	}

	/**
	 * オプションに引数が存在するかしないか断言するメソッド
	 *
	 * @param name オプション名
	 * @return true:引数が存在します / false:存在しません。
	 */
	protected abstract boolean hasOptionArity(String name);

	/**
	 * 正当なオプションを判定するメソッド
	 * @param name オプション名
	 * @return true:正当 / false:異端
	 */
	protected boolean allowOption(String name) {
		return true;
	}

	/**
	 * オプションが指定されているか調べるメソッド
	 *
	 * @param name オプション名
	 * @return true:指定されている / false:指定されていない
	 */
	public boolean hasOption(String name) {
		return this.options.containsKey(name);
	}

	/**
	 * オプションの内容を取得するメソッド
	 *
	 * @param name オプション名
	 * @return オプションの値
	 */
	public String getOption(String name) throws IllegalArgumentException {
		if (this.options.containsKey(name)) {
			List list = (List)this.options.get(name);
			// Only the first value is returned when an option is repeated; getOptions returns all
			// of them.
			if (list.size() > 0) return (String)((List)this.options.get(name)).get(0);
			else 				 return null;
		} else {
			throw new IllegalArgumentException(name + " is not defined.");
		}
	}

	/**
	 * オプションの内容の全てを取得するメソッド
	 *
	 * @param name オプション名
	 * @return オプションの値
	 */
	public String[] getOptions(String name) throws IllegalArgumentException {
		if (this.options.containsKey(name)) {
			List list = (List)this.options.get(name);
			if (list.size() > 0) return (String[])list.toArray(new String[list.size()]);
			else 				 return null;
		} else {
			throw new IllegalArgumentException(name + " is not defined.");
		}
	}

	/**
	 * オプションの内容を設定初期化値付で取得するメソッド
	 * @param name オプション名
	 * @param def オプションが指定されていない場合の値
	 * @return オプションの値
	 */
	public String getOption(String name, String def) {
		// Unlike the one-argument form, this throws IndexOutOfBoundsException for an option given
		// without a value, such as an option that takes no argument.
		if (this.options.containsKey(name)) return (String)((List)this.options.get(name)).get(0);
		return def;
	}

	/**
	 * オプション定義のキーセットを返却するメソッド
	 *
	 * @return オプション定義のキーセット
	 */
	public Set getOptionNames() {
		return this.options.keySet();
	}

	/**
	 * フラグメント引数のイテレータを返却するメソッド
	 *
	 * @return フラグメント引数のイテレータ
	 */
	public Iterator getArguments() {
		return this.arguments.iterator();
	}

	/**
	 * フラグメント引数が存在するか調べるメソッド
	 *
	 * @return true:存在する / false:存在しない
	 */
	public boolean hasArguments() {
		return !this.arguments.isEmpty();
	}

	/**
	 * 続行可否を問い合わせるメソッド
	 * @return true:続行 / false:中止
	 */
	public boolean isOK() {
		echo("Is it very well?");
		echo("If very well, Y will be inputted and, in a stop, N will be inputted.");
		try {
			int chr;
			while (true) {
				// Characters other than y and n, including line breaks, are skipped. At end of
				// input it is treated as a stop.
				chr = System.in.read();
				if (chr == -1) return false;
				if (chr == 'y' || chr == 'Y') return true;
				else if (chr == 'n' || chr == 'N') return false;
			}
		} catch(IOException ioe) {
			echo("Error of Standard IN: " + ioe.getMessage());

			return false;
		}
	}

	/**
	 * 標準入力から入力を受けるメソッド
	 * @return 入力された1行
	 * @throws IOException
	 */
	public static String readLine() throws IOException {
		return in.readLine();
	}

	/**
	 * コンソールに任意のメッセージを表示するメソッド
	 * @param msg 表示するメッセージ
	 */
	protected static void echo(String msg) {
		System.out.println(msg);
	}
	/**
	 * This reader wraps System.in and buffers ahead, so mixing readLine() with isOK(), which reads
	 * System.in directly, can lose input.
	 */
	private static BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
}
