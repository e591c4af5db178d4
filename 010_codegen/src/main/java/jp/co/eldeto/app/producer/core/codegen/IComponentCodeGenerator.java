package jp.co.eldeto.app.producer.core.codegen;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ComponentCodeGenOption;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * intra-mart Application Producer コンポーネントコード生成インターフェース<br>
 * 各コンポーネントコード生成クラスは本インターフェースを実装します。
 *
 */
public interface IComponentCodeGenerator {

	/**
	 * 対象コンポーネントのファイル拡張子(ID)を返します。
	 * @return ファイル拡張子
	 */
	public String getComponentFileExtension();

	/**
	 * 指定されたコンポーネント参照からJavaEE用ソースコードを生成します。
	 * @param refComponent
	 * @param option
	 * @throws CoreException
	 */
	public void generateJavaEE( RefComponent refComponent, ComponentCodeGenOption option ) throws CoreException, ApplicationProducerProductUnexpectedException;

	/**
	 * 指定されたコンポーネントインターフェースからJavaEE用ソースコードを生成します。
	 * @param component
	 * @param option
	 * @throws CoreException
	 */
	public void generateJavaEE( Component component, ComponentCodeGenOption option ) throws CoreException, ApplicationProducerProductUnexpectedException;

	/**
	 * 指定されたプロジェクトに格納された対象コンポーネントからJavaEE用ソースコードを生成します。
	 * @param project 対象プロジェクト
	 * @param componentFileExtension コンポーネントのファイル拡張子
	 * @param option
	 * @param monitor
	 * @throws CoreException
	 */
	public void generateJavaEE( IProject project, String componentFileExtension ,ComponentCodeGenOption option , IProgressMonitor monitor) throws CoreException, ApplicationProducerProductUnexpectedException, OperationCanceledException;

	/**
	 * 指定されたフォルダ内の対象コンポーネントからJavaEE用ソースコードを生成します。<br>
	 * この処理は再帰的に実行されます。
	 * @param componentStoredFolder 対象フォルダ
	 * @param componentFileExtension ファイル拡張子
	 * @param componentCodeGenOption
	 * @param monitor
	 * @throws CoreException
	 */
	public void generateJavaEE( IFolder componentStoredFolder , String componentFileExtension, ComponentCodeGenOption componentCodeGenOption,IProgressMonitor monitor) throws CoreException, ApplicationProducerProductUnexpectedException, OperationCanceledException;

	/**
	 * 参照コンポーネントリストからJavaEE用ソースコードを生成します。
	 * @param refComponents
	 * @param componentCodeGenOption
	 * @param monitor
	 * @throws CoreException
	 */
	public void generateJavaEE( List<RefComponent> refComponents, ComponentCodeGenOption componentCodeGenOption, IProgressMonitor monitor ) throws CoreException, ApplicationProducerProductUnexpectedException, OperationCanceledException;

}
