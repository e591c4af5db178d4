package jp.co.eldeto.system.secure;

/**
 * 追加製品登録時に設定値を利用してカスタマイズを行う
 */
public interface AppendProductInitializer {

	/**
	 * 追加製品登録時に設定値を利用してカスタマイズ処理を行う
	 *
	 * @param appendproduct 登録される追加製品
	 */
	public abstract void initialize(AppendProduct appendproduct);

}
