/*
 * Carries its own copy of the key bytes from rc5 into rc5CBCAlg.RC5_CBC_Encrypt_Init.
 */
package jp.co.eldeto.system.common.crypt;

import java.io.Serializable;

/**
 * RC5暗号の際に必要な鍵クラスです。
 */
public class rc5UserKey implements Serializable{
    
    public int keyLength;
    public byte[] keyBytes;
    
    /** コンストラクタです。 */
    public rc5UserKey() {
        keyLength=0;
        return;
    }
    
    /** RC5 キーを破棄します。 */
    public void RC5_Key_Destroy() {
        keyLength=0;
        keyBytes = null;
        return;
    }
    
    /** RC5 キーを設定します。 */
    public int RC5_Key_Set(int keyLength, byte[] keybytes) {
        int i;
        this.keyLength=keyLength;
        // keybytes must hold at least keyLength entries, or the copy throws; the method returns 1
        // on every path that completes.
        keyBytes = new byte[keyLength];
        for(i=0;i<keyLength;i++){
            keyBytes[i] = keybytes[i];
        }
        return 1;
    }
    
}
