package jp.co.eldeto.app.producer.batch.diagram.custom.sheet;

/**
 * 参照が必須という事を示すマーキングインターフェイスです。<br>
 * このインターフェイスを継承した要素の場合は参照の追加が必須となります。<br>
 * 
 */
public interface INeedReferenceComponent {
}
