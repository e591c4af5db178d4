package jp.co.eldeto.app.producer.core.docgen;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 設計ドキュメントを定義するインターフェースです。<br>
 * ドキュメントの生成処理を含みます。<br>
 */
public interface IDesignDocument {
    /**
     * カテゴリを取得します。
     * @return カテゴリ
     */
    public DocumentCategory getCategory();
    
    /**
     * 設計書名を取得します。
     * @return 設計書名
     */
    public String getName();
    
    /**
     * 対応可能な拡張子のリストを取得します。<br>
     * @return 対応可能な拡張子のリスト。
     */
    public String[] getSupportExtensions();
    
    /**
     * ドキュメントを生成します。
     * @param monitor プログレス モニタ
     * @param project 対象プロジェクト
     * @param projectInfo プロジェクト情報
     * @param engine レポート エンジン
     * @param targets 対象となるリソースリスト
     * @param outputFolder 出力先フォルダ
     * @param outputFileName 出力ファイル名
     * @throws BirtException BIRTで例外が発生しました。
     * @throws CoreException Eclipse API で例外が発生しました。
     */
    public void generate(IProgressMonitor monitor, IProject project, IApplicationProducerProjectInfo projectInfo, IReportEngine engine, List<IResource> targets, String outputFolder, String outputFileName) throws CoreException, BirtException;
}
