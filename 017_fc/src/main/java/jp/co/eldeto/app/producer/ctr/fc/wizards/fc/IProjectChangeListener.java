package jp.co.eldeto.app.producer.ctr.fc.wizards.fc;

import org.eclipse.core.resources.IProject;

/**
 * プロジェクトチェンジリスナ
 *
 */
public interface IProjectChangeListener {

    /**
     * プロジェクト変更時処理
     * @param newProject 変更後プロジェクト
     */
    public void projectChanged(IProject newProject);
}
