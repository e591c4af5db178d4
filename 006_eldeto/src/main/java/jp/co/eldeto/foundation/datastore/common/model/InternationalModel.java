package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * 国際化対応のモデルが持つプロパティの定義を行うためのインタフェースです。
 * <p>
 * 本インタフェースを実装した国際化のモデルは、特定のロケール
 * に対応する属性のみを扱い、それらの属性値をロケールに依
 * らない共通の属性と共に、国際化モデルと呼ばれる国際化対
 * 応の属性拡張モデルとして提供します。
 * </p>
 * 本インタフェースはJavaBeansの仕様に準拠するものとし、
 * ロケールは国際化に関する情報を仲介するための情報とし、
 * java.util.Localeクラスを使用するものとします。
 * <p>
 * 本インタフェースにおいて定義されるプロパティは、属性と
 * も呼ばれ、プロパティ操作のメソッドを介して、属性の名前
 * 属性の値を取得・設定するものとします。
 * </p>
 * <p>
 * 本インタフェースを実装した国際化モデルが提供する属性は、
 * frameworkの必要とするビジネスロジックモデルの属性とデータストア
 * の必要とする国際化対応の属性を含むもので、daoの必要とす
 * る国際化対応の属性を含むものとします。
 * </p>
 */
public interface InternationalModel extends Serializable {
	/**
	 * 本国際化モデルを初期化します。<br>
	 * <br>
	 * 本国際化モデルはコンストラクタを持たず、初期化方法はinitによって
	 * 行われるものとします。本メソッドは、引数で与えられる情報を元にモデ
	 * ルを構築するものとします。
	 * 
	 * @param context 国際化モデルを構成するために必要な情報を保持したコンテキスト
	 *  	（実装時にはコンテキストから必要な情報を抜き出し、新たにオブジェクトを生成してください）
	 */
	public void init(InternationalModelContext context);
		
	/**
	 * 拡張属性マップのコレクションオブジェクトを取得します。<br>
	 * <br>
	 * 国際化モデルの構築の為に必要な拡張属性マップが、本メソッドによって取得できます。<br>
	 * 本メソッドは拡張属性を保持するためのコレクションオブジェクトを提供します。<br>
	 * 
	 * @return 拡張属性マップのコレクション
	 */
	public ExtendedInternationalModelMap getExtendedInternationalModelMap();
	
	/**
	 * 本インタフェースを実装している国際化モデルが適用されているロケールを取得します。
	 * 
	 * @return 国際化モデルのロケール
	 */
	public Locale getLocale();
	
}
