package jp.co.eldeto.app.producer.core.component.composite;

/**
 * 説明変更のリスナー
 */
public interface DescriptionChangeListener {

    /**
     * 説明変更処理
     */
    public void changedDescription();
}
