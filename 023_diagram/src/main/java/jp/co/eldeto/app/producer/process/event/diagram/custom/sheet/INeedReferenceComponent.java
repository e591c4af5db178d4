package jp.co.eldeto.app.producer.process.event.diagram.custom.sheet;

/**
 * REFのコンポーネントの参照を必要とするプロパティセクションインターフェースを示す
 */
public interface INeedReferenceComponent
{
}
