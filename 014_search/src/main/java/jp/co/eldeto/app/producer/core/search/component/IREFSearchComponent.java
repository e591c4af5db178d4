package jp.co.eldeto.app.producer.core.search.component;

/**
 *
 * 参照ビュー用の {@link SearchComponent}のサブクラスはすべて本クラスを実装する。
 *
 * また、本クラスはプロデューサビュー用のクラスとは区別される。
 *
 */
public interface IREFSearchComponent {

}
