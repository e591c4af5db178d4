package jp.co.eldeto.system.debug;

/**
 * BuilderAgent とデバッガの間でやり取りする1通のメッセージ(コマンドコードとデータ文字列)です.
 */
public class AgentMessage {

    /**
     * Both fields are final and there are no setters, so a message never changes once built. The
     * constructor accepts any code and any data.
     */
    private final byte code;
    private final String data;

    /**
     * @param code コマンドコード
     * @param data データ文字列
     */
    public AgentMessage(byte code, String data) {
        this.code = code;
        this.data = data;
    }

    /** @return コマンドコード */
    public byte getCode() {
        return code;
    }

    /** @return データ文字列 */
    public String getData() {
        return data;
    }
}
