package jp.co.eldeto.fw.producer.core.models.specific;

/**
 * 製品エディションの定義。
 */
public class Specific {

	/** エディションレベル1 */
	public static final int EDITION_LEVEL1 = 1;

	/** エディションレベル2 */
	public static final int EDITION_LEVEL2 = 2;

	/**
	 * The class holds only constants and is never instantiated.
	 */
	private Specific() {
	}
}
