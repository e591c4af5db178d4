package jp.co.eldeto.app.producer.core.component.model;

import jp.co.eldeto.app.producer.core.model.Model;

import org.eclipse.core.resources.IFile;

/**
 * <p>
 * 外部情報を編集ウィザード上で参照する際に、その情報の読み込みを規定するインターフェースです。
 * </p>
 *
 * <p>
 * 本インターフェースは <code>jp.co.eldeto.app.producer.core.InterfaceModelReader</code>
 * と言った拡張ポイントに紐付きます。
 * 本インターフェースを実装することによって、
 * 以下の<code>schema</code> に則った外部モデル読み込みクラスを登録します。
 * </p>
 *
 * <pre>
 * &lt;interfaceModelReader
 *     class="external_model_reader"&gt;
 * &lt;/interfaceModelReader>
 * </pre>
 *
 */
public interface IInterfaceModelReader
{

  /**
   * 指定されたプロダクトＩＤ，及びモデルＩＤに該当するモデルを取得する。
   * @param producerId プロダクトＩＤ
   * @param modelId モデルＩＤ
   * @return {@link Model}
   */
  public Model getModel(String producerId, String modelId);

  /**
   * 指定されたモデルファイルに該当するモデルを取得する。
   * @param modelFile モデルファイル
   * @return {@link Model}
   */
  public Model getModel(IFile modelFile);

  /**
   * 指定されたモデルＩＤに該当するモデルファイルを取得する。
   * @param producerId プロダクトＩＤ
   * @param modelId モデルＩＤ
   * @return モデルファイル
   */
  public IFile getModelFile(String producerId, String modelId);

  /**
   * モデルファイルに該当するモデルＩＤを取得する。
   * @param modelFile モデルファイル
   * @return モデルＩＤ
   */
  public String getModelId(IFile modelFile);

  /**
   * 本インターフェースに該当するモデルファイルの拡張子を取得する。
   * ＊アプリケーションプロジェクトのルートは考慮しない。<br/>
   * 例）<br/>
   * <blockquote><pre>
   * final IFile xsdFile = ...;
   * final String fileExt = xsdFile.getFileExtension();
   * 
   * final String ext = getModelFileExtension();
   * if(!ext.equals(fileExt)){
   *   throw new ModelFileNotFound(xsdFile.toString() + "は、" +
   *   XSDModel.class.getSimpleName() + "ではありません。");
   * }
   * ...
   * </pre></blockquote>
   * @return 本インターフェースに該当する拡張子
   */
  public String getModelFileExtension();

  /**
   * 本インターフェース が該当するモデルファイルが格納されている
   * フォルダＩＤを取得する。
   * @return モデルファイルを格納しているフォルダのＩＤ
   */
  public String getModelFolderId();

}
