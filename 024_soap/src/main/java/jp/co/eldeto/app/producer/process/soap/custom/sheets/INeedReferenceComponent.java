package jp.co.eldeto.app.producer.process.soap.custom.sheets;

/**
 * 動的特殊ロジックを持つコンポーネント マーカーインターフェース
 *
 */
public interface INeedReferenceComponent {
    
}
