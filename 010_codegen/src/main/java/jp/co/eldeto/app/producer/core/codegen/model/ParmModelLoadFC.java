/*
 * Holds what a code generator needs to load a function component and find its Java source file.
 * getFcComponent falls back to a ComponentManager lookup by producer ID and fcComponentId when no
 * component was set. getJavaSrcPath casts that component to FunctionComponent, splits its dotted
 * Java source ID into folders plus a class name, and resolves them under the source folder, so
 * setSourceFolder must be called first.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * FC読み込み情報
 *
 *
 */
public class ParmModelLoadFC {

	/** FC */
	private Component fcComponent = null;

	/** ファンクションのコンポーネントID */
	private String fcComponentId = null;

	/** プロデューサID */
	private String producerId = null;

	/** javaソースファイルパスのルートディレクトリ */
	private IPath sourceFolder = null;

	/** javaファイルパス */
	private String javaSrcPath = null;

	/** scriptファイルパス */
	private String scriptSrcPath = null;

	/**
	 * fcComponentコンポーネントを返す
	 * @return コンポーネント
	 */
	public Component getFcComponent() {
		// The looked-up component is returned but not kept in fcComponent, so every call without a
		// set component does a fresh lookup.
		if(fcComponent == null){
			return ComponentManager.getComponent(this.producerId, "fc", fcComponentId);
		}
		return fcComponent;
	}

	/**
	 * @param fcComponent
	 *            設定する fcComponent
	 */
	public void setFcComponent(Component fcComponent) {
		this.fcComponent = fcComponent;
	}

	/**
	 * @return 取得した fcComponentId
	 */
	public String getFcComponentId() {
		return fcComponentId;
	}

	/**
	 * @param fcComponentId
	 */
	public void setFcComponentId(String fcComponentId) {
		this.fcComponentId = fcComponentId;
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
       String fileId = ((FunctionComponent) getFcComponent()).getJavaSrcPath();
       IPath javaFilePath = getRelativeFolderByComponentId(fileId);
       // A null sourceFolder makes this line throw NullPointerException.
       IPath sourcePath = sourceFolder.append(javaFilePath);

       String[] splitedByDotModelId = fileId.split("\\.");
       // For "jp.sample.Calc" this yields sourceFolder/jp/sample/Calc.java, which is returned as a
       // platform file path string.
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
		// The loop stops one short of the end because the final segment is the file name, not a
		// folder, so "a.b.c" gives a/b.
		for ( int i = 0; i < splitedByDotModelId.length - 1; i++ ) {
			path = path.append(splitedByDotModelId[i]);
		}

		return path;
	}
}
