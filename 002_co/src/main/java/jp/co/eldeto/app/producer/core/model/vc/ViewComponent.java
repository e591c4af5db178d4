package jp.co.eldeto.app.producer.core.model.vc;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Document;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>View Component</b></em>'.
 */
public interface ViewComponent extends Component {

	/**
	 * Returns the value of the '<em><b>ContentType</b></em>' attribute.
	 */
	ViewContentType getContentType();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ViewComponent#getContentType
	 * <em>ContentType</em>}' attribute.
	 * @param contentType the new value of the '<em>ContentType</em>' attribute.
	 * @see #getContentType()
	 */
	void setContentType(ViewContentType contentType);

	/**
	 * Returns the value of the '<em><b>Content Path</b></em>' attribute.
	 */
	String getContentPath();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ViewComponent#getContentPath
	 * <em>Content Path</em>}' attribute.
	 * @param contentPath the new value of the '<em>Content Path</em>' attribute.
	 * @see #getContentPath()
	 */
	void setContentPath(String contentPath);

	/**
	 * Returns the value of the '<em><b>Document</b></em>' containment reference.
	 */
	Document getDocument();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ViewComponent#getDocument
	 * <em>Document</em>}' containment reference.
	 * @param document the new value of the '<em>Document</em>' containment reference.
	 * @see #getDocument()
	 */
	void setDocument(Document document);

	/**
	 * Returns the value of the '<em><b>Dependency View Contents</b></em>' containment reference list.
	 */
	EList<DependencyViewContent> getDependencyViewContents();

	/**
	 * Returns the value of the '<em><b>Input Item Document</b></em>' containment reference.
	 */
	ViewComponentDocument getInputItemDocument();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.ViewComponent#getInputItemDocument
	 * <em>Input Item Document</em>}' containment reference.
	 * @param inputItemDocument the new value of the '<em>Input Item Document</em>' containment reference.
	 * @see #getInputItemDocument()
	 */
	void setInputItemDocument(ViewComponentDocument inputItemDocument);

	/**
	 * Returns the value of the '<em><b>Submit Models</b></em>' reference list.
	 */
	EList<Interface> getSubmitModels();

	/**
	 * Returns the value of the '<em><b>View Model</b></em>' reference.
	 */
	Interface getViewModel();

	/**
	 * 指定したフォーム名のInterfaceを取得します。
	 */
	Interface getSubmitModel(String formName);

	/**
	 * フォーム名一覧を取得します。
	 */
	EList<String> getFormNames();

	/**
	 * イベント名一覧を取得します。
	 */
	EList<String> getEventNames();

	/**
	 * イベントのリクエスト画面関連Interface一覧を取得します。
	 */
	EList<Interface> getEventRequestInterfaces();

	/**
	 * 指定したイベント名のリクエスト画面関連Interfaceを取得します。
	 */
	Interface getEventRequestInterface(String eventName);

	/**
	 * 指定したイベント名のレスポンス画面関連Interfaceを取得します。
	 */
	Interface getEventResponseInterface(String eventName);

	/**
	 * イベントのレスポンス画面関連Interface一覧を取得します。
	 */
	EList<Interface> getEventResponseInterfaces();

	/**
	 * 指定したInterfaceの関連付け先RefComponentを取得します。
	 */
	RefComponent getMappedRequestControllerRefComponent(String inputsInterfaceId);

	/**
	 * 画面遷移の関連付け先RefComponentを取得します。
	 */
	RefComponent getMappedScreenTransitionRefComponent();

	/**
	 * 指定したイベント名で方向に応じた入力項目一覧を取得します。
	 */
	EList<InputItemDetail> getInputItemsOfEvent(String eventName, InterfaceType interfaceType);

	/**
	 * 指定したイベント名で方向に応じた出力項目一覧を取得します。
	 */
	EList<OutputItemDetail> getOutputItemsOfEvent(String eventName, InterfaceType interfaceType);

	/**
	 * イベントのRefComponent一覧を取得します。
	 */
	EList<RefComponent> getEventRefComponents();

	/**
	 * 指定したイベント名のRefComponentを取得します。
	 */
	RefComponent getEventRefComponent(String eventName);

	/**
	 * 指定したイベント名のイベント詳細を取得します。
	 */
	EventDetail getEventDetail(String eventName);
}
