/*
 * Temporarily hides every workspace project except one, then unhides them. hideOtherProjects
 * records only the projects it hid itself, and restore unhides exactly those, so projects that
 * were already hidden or inaccessible keep their state. The two calls are paired, with restore run
 * after hiding.
 */
package jp.co.eldeto.app.producer.core.docgen.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 *
 * プロジェクト非表示処理クラス
 * 
 */
public class HiddenProjectMaker {

    /**
     * 対象プロジェクト
     */
    private final IProject project;

    /**
     * 対象プロジェクト以外のプロジェクトリスト
     */
    private final List<IProject> otherProjects = new ArrayList<IProject>();

    /**
     * コンストラクタ
     * 
     * @param project
     *            対象プロジェクト
     */
    public HiddenProjectMaker(IProject project) {
        this.project = project;
    }

    /**
     * プロジェクトを非表示にする
     */
    public void hideOtherProjects() {
        IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

        for (IProject project : allProjects) {
            // The loop variable shadows the field; this.project is the project that stays visible.
            if (project.equals(this.project))
                // 対象プロジェクトの場合は何もしない
                continue;

            if (project.isAccessible() == false)
                // アクセスできないプロジェクトの場合は何もしない
                continue;

            if (project.isHidden()) {
                // 非表示プロジェクトは何もしない
                continue;
            }

            try {
                project.setHidden(true);
            } catch (CoreException e) {
                e.printStackTrace();
            }
            // A project is recorded even when setHidden fails, so restore also tries to unhide it.
            otherProjects.add(project);

        }
    }

    /**
     * プロジェクトの表示状態を戻す
     */
    public void restore() {
        for (IProject project : otherProjects) {
            try {
                project.setHidden(false);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
    }

}
