package jp.co.eldeto.app.producer.core.component.model;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * DataModelDiagram変更リスナ
 * データベースデータモデルとDataModelDiagramを使用しているエディタが
 * 他プロジェクトではあるが同一プロダクトにあるデータベースデータモデルの変更を
 * 検知する場合に使用する。
 */
public interface INamedItemChangeListener {

  /**
   * ＤＭファイル中のエンティティの更新通知を受信する
   * @param project プロジェクト
   * @param entity エンティティ
   */
  public void notifyEntityChanged(IProject project,Entity entity) throws CoreException;

  /**
   * ＶＩＥＷの更新通知を受信する
   * @param project プロジェクト
   * @param view VIEW
   */
  public void notifyViewChanged(IProject project,View view) throws CoreException;

  /**
   * ＤＭファイル中のエンティティの削除を受信する
   * @param project プロジェクト
   * @param entity エンティティ
   */
  public void notifyEntityRemoved(IProject project,Entity entity) throws CoreException;

  /**
   * ＶＩＥＷの削除を受信する
   * @param project プロジェクト
   * @param view VIEW
   */
  public void notifyViewRemoved(IProject project,View view) throws CoreException;
  
}
