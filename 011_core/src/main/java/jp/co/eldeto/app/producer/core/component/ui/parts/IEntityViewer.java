package jp.co.eldeto.app.producer.core.component.ui.parts;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * 共通のエンティティビューを実現するインターフェース。
 * 
 */
public interface IEntityViewer {

    /**
     * 通常のXSDエンティティビューを表すクラスID。
     */
    static final String XSD_VIEW_ID = "jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer";

    /**
     * 表示しているすべてのリソースに対して、変更がないかを調べて必要があれば更新します。
     */
    public void refreshAll();

    /**
     * 指定されたリソースに対して変更がないかを調べて、必要があれば更新します。
     * 
     * @param toRefresh リフレッシュ対象となるリソース
     */
    public void refresh(IResource toRefresh);

    /**
     * 初期化します。
     * 
     * @param input 表示対象のプロジェクト
     */
    public void initialize(IProject input);
}
