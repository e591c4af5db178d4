package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

/**
 * マッピング情報からJavaのクラスのメソッドソースを作成する。<br/>
 * 新しくマッピング生成を実装する場合はこのインターフェースを実装すること<br/>
 * <br/>
 */
public interface IGenerateListMappingSource{

	/**
	 * リフレクションのメソッドソースを生成する<br/>
	 */
	abstract public String generateSource();

	/**
	 * week marshall柄を判断する<br/>
	 */
	abstract public boolean isGenerateIfCode();

}
