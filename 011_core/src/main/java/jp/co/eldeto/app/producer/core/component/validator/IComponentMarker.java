/*
 * Defines the marker type and attribute keys that ComponentValidatorManager writes into markers
 * and reads back, plus SEVERITY_IGNORE, the severity at which createComponentMarker makes no
 * marker at all.
 */
package jp.co.eldeto.app.producer.core.component.validator;

/**
 * コンポーネント・バリデータが付与するマーカーの種類を定義する。
 *
 */
public interface IComponentMarker {

    /**
     * コンポーネント関連のバリデータが作成するマーカーのタイプ
     */
    String MARKER_TYPE = "jp.co.eldeto.app.producer.core.component.component_marker";

    String ATTR_VALIDATE_ITEM_ID = "validateItemId";     // 基準DBマーカー情報-検証種別文字列
    String ATTR_PRODUCER_ID = "producerId";              // 基準DBマーカー情報-プロデューサID
    String ATTR_COMPONENT_ID = "componentId";            // 基準DBマーカー情報-コンポーネントID
    String ATTR_FILE_EXTENSION = "fileExtension";        // 基準DBマーカー情報-ファイル拡張子
    String ATTR_TARGET_OBJECT = "targetObject";        // 基準DBマーカー情報-対象オブジェクト

    /** 重要度 無視（優先度保存用のダミー）(-1) */
    int SEVERITY_IGNORE = -1;
}
