package jp.co.eldeto.app.producer.core.component.ui.parts;

/**
 * 
 * コンボパーツフォーカス、変更イベントを通知するリスナー。
 */
public interface IComboItemListener {

    /**
     * フォーカス取得時イベント。
     * 
     * @param item フォーカスが当たったコンボパーツオブジェクト
     */
    void focusGained(ComboItem item);

    /**
     * 編集時イベント。
     * 
     * @param item 現在編集されているComboItem
     */
    void comboDirty(ComboItem item);

    /**
     * 変更時イベント。
     * 
     * @param item 変更後のComboItem
     */
    void comboValueChanged(ComboItem item);

    /**
     * キー入力後の選択変更イベント。
     * 
     * @param item 対象のComboItem
     */
    void selectionChanged(ComboItem item);
}
