package jp.co.eldeto.app.producer.core.component;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Component模様のファイルを定型化されたモデルに変換するクラスです。
 * <p>代表的な期待する処理は
 * <br>・コンポーネントIDに fileExtension の拡張子 を付与した IFile を返す。
 * <br> 戻り値の IFile は 存在しないファイルでも良い。
 */
public interface IComponentReader {

    /**
     * 指定したComponentIDに対応したComponentを生成、取得します。
     * @param producerId Projectに設定されたProducerID
     * @param id ComponentID
     * @return Component
     * @see IComponentReader#getComponentFile(String, String)
     */
    public Component getComponent(String producerId , String id);

    /**
     * 指定したファイルに対応したComponentを取得します。
     * @param componentFile Componentが定義されたFile
     * @return Component
     * @see IComponentReader#getComponentFile(String, String)
     */
    public Component getComponent(IFile componentFile);
    /**
     * 指定したComponentIDに対応したでＦｉｌｅを取得します。
     * @param producerId Projectに設定されたProducerID
     * @param id ComponentID
     * @return Componentが定義されたFile
     */
    public IFile getComponentFile(String producerId , String id);

    /**
     * コンポーネントが保存されているフォルダから、ComponentのパッケージIDを取得します。
     * @param componentStoredFolder コンポーネントが保存されているフォルダ
     * @return ComponentのパッケージID
     */
    public String getComponentPackageName(IFolder componentStoredFolder);

    /**
     * ファイルから ComponentID を取得します。
     * <br>例 : File名が"MyComponentID.acomponent"でフォルダ階層がMyPkg1,MyPkg2配下にある場合、
     *        *return:"MyPkg1.MyPkg2.MyComponentID"
     * @param componentFile Componentが定義されたFile
     * @return ComponentID
     */
    public String getComponentId(IFile componentFile);

    /**
     * コンポーネントがコンポーネント参照順序が付くインターフェースを持つかを返します。
     *
     * @return 登録順が必要な場合は true、そうじゃない場合false 。
     */
    public boolean isOrderedInterface();

    /**
     * このLoaderが定義された拡張子を取得します。
     * @return 拡張子
     */
    public String getComponentFileExtension();

    /**
     * コンポーネントフォルダのIDを取得します
     * @return String
     */
    public String getComponentFolderId();

    /**
     * コンポーネントフォルダを取得します
     * @param aProject プロジェクト
     * @return IFolder
     */
    public IFolder getComponentRootFolder(IProject aProject);

    /**
     * この拡張子に対するルートパッケージを返します。
     * @return EPackage
     */
    public EPackage getEPackage();

    /**
     * ComponentObjectを編集するEditor名を返します。
     */
	public String getEditorClassName();
}
