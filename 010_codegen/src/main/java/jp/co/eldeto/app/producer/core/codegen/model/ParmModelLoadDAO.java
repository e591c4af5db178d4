/*
 * Holds what a code generator needs to load a DAO component and find its Java source file. The
 * component is either set directly or, when left null, looked up through ComponentManager from the
 * producer ID and component ID on each access. getJavaSrcPath turns the component's dotted Java
 * source ID into a file path under the source folder, so setSourceFolder must be called before it.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * DAO（MLコンポーネント）読み込み情報
 *
 *
 */
public class ParmModelLoadDAO {

	/** DAO（MLコンポーネント） */
	private Component daoComponent = null;

	/** DAOのコンポーネントID */
	private String daoComponentId = null;

	/** プロデューサID */
	private String producerId = null;

	/** javaソースファイルパスのルートディレクトリ */
	private IPath sourceFolder = null;

	/** javaファイルパス */
	private String javaSrcPath = null;

	/** scriptファイルパス */
	private String scriptSrcPath = null;

	/**
	 * daoComponentコンポーネントを返す
	 * @return コンポーネント
	 */
	public Component getDaoComponent() {
		// With no component set, this looks it up by producer ID and daoComponentId on every call.
		// The result is not stored, so repeated calls repeat the lookup until setDaoComponent is
		// called.
		if(daoComponent == null){
			return ComponentManager.getComponent(this.producerId, "fc", daoComponentId);
		}
		return daoComponent;
	}

	/**
	 * @param daoComponent
	 *            設定する daoComponent
	 */
	public void setDaoComponent(Component daoComponent) {
		this.daoComponent = daoComponent;
	}

	/**
	 * @return 取得した daoComponentId
	 */
	public String getDaoComponentId() {
		return daoComponentId;
	}

	/**
	 * @param daoComponentId
	 */
	public void setDaoComponentId(String daoComponentId) {
		this.daoComponentId = daoComponentId;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public void setSourceFolder(IPath sourceFolder){
		this.sourceFolder = sourceFolder;
	}

    /**
     * @return the javaSrcPath
     */
    public String getJavaSrcPath() {
       // The component must be a DAOComponent, or this cast throws ClassCastException.
       String fileId = ((DAOComponent) getDaoComponent()).getJavaSrcPath();
       IPath javaFilePath = getRelativeFolderByComponentId(fileId);
       IPath sourcePath = sourceFolder.append(javaFilePath);

       String[] splitedByDotModelId = fileId.split("\\.");
       // The last dotted segment is the class name, so "com.example.Foo" gives
       // sourceFolder/com/example/Foo.java.
       IPath filePath = sourcePath.append(splitedByDotModelId[splitedByDotModelId.length - 1] + ".java");

       return filePath.toFile().toString();
    }

    /**
     * @return the scriptSrcPath
     */
    public String getScriptSrcPath() {
        return scriptSrcPath;
    }

	/**
	 * 「com.example.xyz」のような、ピリオドで分けされているコンポーネントＩＤを階層構造のフォルダ相対Pathに変換する。
	 *
	 * @param componentId コンポーネントID
	 * @return 階層構造のフォルダ相対パス
	 */
	public IPath getRelativeFolderByComponentId(String componentId) {

		// ピリオドで分けする
		String[] splitedByDotModelId = componentId.split("\\.");

		IPath path = new Path("");
		// Every segment except the last becomes a folder, so "com.example.xyz" gives com/example.
		// An ID with no period gives an empty path.
		for ( int i = 0; i < splitedByDotModelId.length - 1; i++ ) {
			path = path.append(splitedByDotModelId[i]);
		}

		return path;
	}
}
