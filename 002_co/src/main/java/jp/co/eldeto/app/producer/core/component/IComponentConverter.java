package jp.co.eldeto.app.producer.core.component;

import java.util.Date;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Component部品を変換させるクラスが実装する Template
 */

public interface IComponentConverter {
    /**
     * 変換を実行します。モデルも同時に出力して下さい。
     * @param project プロジェクト
     * @param monitor モニタ
     */
    public void convert(IProject project , IProgressMonitor monitor);
    /**
     * この変換が対象かどうかを判断します。
     * @param majorVersion majorVersion
     * @param minorVersion minorVersion
     * @param patchVersion patchVersion
     * @param modelFixedDate 変更日
     */
    public boolean check(int majorVersion , int minorVersion , int patchVersion , Date modelFixedDate);
}
