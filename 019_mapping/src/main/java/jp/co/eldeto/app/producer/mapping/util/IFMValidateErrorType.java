package jp.co.eldeto.app.producer.mapping.util;

/**
 * IFM検証エラーの種類
 *
 */
public enum IFMValidateErrorType {
	/** マッピングソースの削除 */
	SourceRemoved,
	/** マッピングターゲットの削除 */
	TargetRemoved,
	/** ソースの変更 */
	SourceChanged,
	/** ターゲットの変更 */
	TargetChanged,
	/** 正常な状態 */
	Correct,
	/** マッピング型の変更 */
	MappingTypeChange,
	/** 変更の警告 */
	Changed_Warning,

	/** ソースマッピングは接続された部品 */
	SourceConnectNode,

	/** ターゲットマッピングは接続された部品 */
	TargetConnectNode,

	/** ソースコンポーネントは無効です */
	SourceRefChange,

	/** ターゲットは、コンポーネントが無効です */
	TargetRefChange,

	/** vcフォーム名が無効です */
	VcFormNameChange,

	/** vcパラメータは無効です */
	VcInputModelChange,
	/** vc出力パラメータは無効です */
	VcOutputModelChange,
	/** ctr変数は変更されます、無効です */
	CtrStartVarNameChange,
	/** ctr入力パラメータは無効です */
	CtrStartModelChange,
	/** ctr入力モデルの構造の変更 */
	CtrStartModelStructureChange,
	/** ctr変数は変更されます、無効です */
	CtrEndVarNameChange,
	/** ctr出力パラメータは無効です */
	CtrEndModelChange,

	/** ctr出力モデルの構造の変更 */
	CtrEndModelStructureChange,
	/** Endパラメータが変更されました、無効です */
	EndParameterVarNameChange,
	/** Endパラメータモデルが変更されました */
	EndParameterModelChange,
	/** jwsを出力パラメータは無効です */
	WsStartParameterModelChange,
	/** jwsを出力パラメータが変更されました */
	WsStartParameterNameChange,

	/** menuパラメータが無効です */
	MenuParameterChange,
	
	/** 要求パラメータ名の変更 */
	RequestParameterNameChange,
	/** 要求パラメータが変更されました */
	RequestParameterModelChange,
	
	/** nullableの有無*/
	NullableMappingWarning,
}
