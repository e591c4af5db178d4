package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;

/**
 * <code>InternationalModel</code>の初期化に必要なコンテキストを構成するインタフェースです。<br>
 * <br>
 * <code>InternationalModel</code>の初期化に必要な以下の値を保持します。<br>
 * <br>
 * ・InternationalAccessor<br>
 * ・ExtendedInternationalModelMap<br>
 * <br>
 * 基本的にユーザがこのオブジェクトを動作させるために用意される必要はありません。
 * ユーザに開放された<code>InternationalModelMap</code>の実装を行うことによって
 * 実装クラスの提供を行ってください。（インスタンスの生成・格納はデータストアで行われます。）<br>
 * <br>
 * <code>InternationalModelContext</code>のオブジェクトは、<br>
 * 国際化モデルの初期化で利用する目的でのみ使用してください。<br>
 */
public interface InternationalModelContext {
	/**
	 * 国際化アクセサインタフェースを設定します。<br>
	 * <br>
	 * 設定する国際化アクセサインタフェースは、コンテキストとして保持します。<br>
	 * コンテキストに設定する国際化アクセサインタフェースは<code>InternationalModel</code>に設定する目的で利用されます。<br>
	 *  
	 * @param internationalAccessor 国際化アクセサインタフェース
	 */
	public void setInternationalAccessor(InternationalAccessor internationalAccessor);
	/**
	 * 設定されている国際化アクセサインタフェースを取得します。<br>
	 * 国際化アクセサインタフェースに関しては、本サービスのみが直接利用します。<br>
	 * 不正動作を防ぐため、ユーザは直接利用しないでください。<br>
	 * 
	 * @return 国際化アクセサインタフェース
	 */
	public InternationalAccessor getInternationalAccessor();
	
	/**
	 * 拡張国際化モデルマップを設定します。<br>
	 * <br>
	 * 設定された拡張国際化モデルマップは<code>InternationalModel</code>がもつ拡張国際化モデルマップとして設定されます。<br>
	 * 
	 * @param extendedInternationalModelMap 拡張国際化モデルマップ
	 */
	public void setExtendedInternationalModelMap(ExtendedInternationalModelMap extendedInternationalModelMap);
	
	/**
	 * 設定されている拡張国際化モデルマップを取得します。<br>
	 * 拡張国際化モデルマップは国際化モデルの初期化用にのみ使用します。<br>
	 * 取得した国際化モデルマップを<code>InternationalModel</code>の初期化時に設定してください。<br>
	 * 
	 * @return 拡張国際化モデルマップ
	 */
	public ExtendedInternationalModelMap getExtendedInternationalModelMap();
}
