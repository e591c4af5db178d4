package jp.co.eldeto.system.common;

import java.io.Serializable;

/**
 * EntryCounterクラスは同期処理を行う際のカウンターです。
 * wait & notifyで動的な同期をとりたい場合、このクラスを使いカウントを取って同期をとります。
 * 複数生成された一つのオブジェクトに対しての処理が終了した、という通知を行うのに有効です。
 * 例 Aが3つあり、それが終了した際に別のBオブジェクトを実行する、という処理を行いたい場合
 *    Bを行う前に後はAだけ実行中でしかも終了されるだけかを調べ、終了されるだけだったら終了後にBを実行する。
 *    ということが容易に作成できる。
 */
public class EntryCounter implements Serializable {

	/** カウンター */
	private int counter = 0;

	/** コンストラクタ */
	public EntryCounter() {}

	/** カウンタを１増やす為のメソッド */
	public void entry() {
		// Not synchronized; concurrent entry and release calls can lose updates unless callers
		// lock on the instance.
		counter++;
	}

	/** カウント数を取得 */
	public int size() {
		return counter;
	}

	/** カウント数を１減らす */
	public void release() {
		// No lower bound; releasing more than entered makes size negative.
		counter--;
	}
}
