package jp.co.eldeto.system.workflow.internal.manager.action;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.NegoAddressModel;
import jp.co.eldeto.foundation.workflow.application.model.NegoModel;

/**
 * 承認メール関連パラメータのラッパークラス。<br>
 * 
 * 
 */
public class NegoMailParams {

    /** 「宛先」ユーザー情報 */
    private Map<String, String> addressTo;
    /** 「CC」ユーザー情報 */
    private Map<String, String> addressCc;
    /** 「BCC」ユーザー情報 */
    private Map<String, String> addressBcc;
    /** 「返信先」ユーザー情報 */
    private String replyTo;
    /** 件名 */
    private String subject;
    /** 内容 */
    private String text;
    /** イントラメールボックス送信：宛先 */
    private Map<String, String> imboxAddressTo;

    /**
     * 「宛先」ユーザー情報を取得する <br>
     * Key : メールアドレス, Value : 名前
     * 
     * @return 「宛先」ユーザー情報
     */
    public Map<String, String> getAddressTo() {
        return addressTo;
    }

    /**
     * 「宛先」ユーザー情報を設定する <br>
     * Key : メールアドレス, Value : 名前
     * 
     * @param addressTo
     *            「宛先」ユーザー情報
     */
    public void setAddressTo(Map<String, String> addressTo) {
        this.addressTo = addressTo;
    }

    /**
     * 「CC」ユーザー情報を取得する <br>
     * Key : メールアドレス, Value : 名前
     * 
     * @return 「CC」ユーザー情報
     */
    public Map<String, String> getAddressCc() {
        return addressCc;
    }

    /**
     * 「CC」ユーザー情報を設定する <br>
     * Key : メールアドレス, Value : 名前
     * 
     * @param addressCc
     *            「CC」ユーザー情報
     */
    public void setAddressCc(Map<String, String> addressCc) {
        this.addressCc = addressCc;
    }

    /**
     * 「BCC」ユーザー情報を取得する <br>
     * Key : メールアドレス, Value : 名前
     * 
     * @return 「BCC」ユーザー情報
     */
    public Map<String, String> getAddressBcc() {
        return addressBcc;
    }

    /**
     * 「BCC」ユーザー情報を設定する <br>
     * Key : メールアドレス, Value : 名前
     * 
     * @param addressBcc
     *            「BCC」ユーザー情報
     */
    public void setAddressBcc(Map<String, String> addressBcc) {
        this.addressBcc = addressBcc;
    }

    /**
     * 「返信先」ユーザー情報を取得する
     * 
     * @return 「返信先」ユーザー情報
     */
    public String getReplyTo() {
        return replyTo;
    }

    /**
     * 「返信先」ユーザー情報を設定する
     * 
     * @param replyTo
     *            「返信先」ユーザー情報
     */
    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    /**
     * 件名を取得する
     * 
     * @return 件名
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 件名を設定する
     * 
     * @param subject
     *            件名
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * 内容を取得する
     * 
     * @return 内容
     */
    public String getText() {
        return text;
    }

    /**
     * 内容を設定する
     * 
     * @param text
     *            内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * イントラメールボックス送信：宛先を取得する
     * 
     * @return イントラメールボックス送信：宛先
     */
    public Map<String, String> getImBoxAddressTo() {
        return imboxAddressTo;
    }

    /**
     * イントラメールボックス送信：宛先を設定する
     * 
     * @param imboxAddressTo
     *            イントラメールボックス送信：宛先
     */
    public void setImBoxAddressTo(Map<String, String> imboxAddressTo) {
        this.imboxAddressTo = imboxAddressTo;
    }

    /**
     * 承認別メールモデルから、NegoMailParamsオブジェクトにパラメータを設定する。
     * 
     * @param model
     *            承認別メールモデル
     */
    public void parseModel(NegoModel model) {
        // Reply-to, subject and text are always overwritten, even with null values from the model.
        setReplyTo(model.getReplyTo());
        setSubject(model.getSubject());
        setText(model.getText());
        // Always replaced with a new map, while the address maps keep earlier values when the
        // model's list is null.
        imboxAddressTo = new HashMap<>();

        // 宛先
        if (model.getAddressTo() != null) {
            // Keyed by mail address, so duplicate addresses keep only the last name.
            addressTo = new HashMap<>();
            for (NegoAddressModel address : model.getAddressTo()) {
                addressTo.put(address.getAddress(), address.getName());
                // To, CC and BCC recipients are merged into one intra-mailbox map keyed by user
                // code; a user in several lists appears once, with the name from the last list
                // processed.
                imboxAddressTo.put(address.getUserCd(), address.getName());
            }
        }
        // CC
        if (model.getAddressCc() != null) {
            addressCc = new HashMap<>();
            for (NegoAddressModel address : model.getAddressCc()) {
                addressCc.put(address.getAddress(), address.getName());
                imboxAddressTo.put(address.getUserCd(), address.getName());
            }
        }
        // BCC
        if (model.getAddressBcc() != null) {
            addressBcc = new HashMap<>();
            for (NegoAddressModel address : model.getAddressBcc()) {
                addressBcc.put(address.getAddress(), address.getName());
                imboxAddressTo.put(address.getUserCd(), address.getName());
            }
        }
    }
}
