/*
 * Provides RC5 encryption in CBC mode for byte arrays and strings, returning ciphertext as
 * lowercase hex with two characters per byte. initKey checks the padding mode, rounds, key and IV
 * and stores them in one rc5_vector per instance. Each encrypt or decrypt call resizes that
 * vector's buffers, builds a fresh rc5UserKey and rc5CBCAlg, expands the key, and runs an update
 * step and then a final step. initKey must run first, either directly or through the four-argument
 * constructor, because both directions read key and iv from the vector. Because each call writes
 * its buffers into the shared vector, calls on one object must not overlap.
 */
package jp.co.eldeto.system.common.crypt;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * RC5暗号化を行うクラスです。
 */
public class rc5 implements Serializable{
    
    /**
     * Holds the settings from initKey and the working arrays of the latest call, which every
     * encrypt or decrypt replaces.
     */
    private rc5_vector rc5vector;
    
    /**
     * コンストラクタです。
     */
    public rc5() {
        super();
        rc5vector = new rc5_vector();
    }
    
    /**
     *  コンストラクタです。
     * @param paddingmode パディングモード<br>
     * (0: パディングなし、0以外: パディングあり)
     * @param rounds ラウンド数<br>
     * （0 から 20 までの数値）
     * @param keytext 鍵文字列
     * @param ivtext IV文字列
     */
    public rc5(int paddingmode,int rounds,String keytext,String ivtext) throws IllegalArgumentException {
        this();
        initKey(paddingmode,rounds,keytext,ivtext);
    }
    
    /**
     * 暗号化の鍵を初期化します。<br>
     * @param paddingmode パディングモード<br>(0: パディングなし、0以外: パディングあり)
     * @param rounds ラウンド数（0 から 20 までの数値）
     * @param keytext 鍵文字列
     * @param ivtext IV文字列
     * @exception IllegalArgumentException 暗号鍵がNULLであるか暗号鍵の初期化に失敗する場合の例外です。
     */
    public void initKey(int paddingmode,int rounds,String keytext,String ivtext) throws IllegalArgumentException{
        
        if(keytext == null || ivtext == null){
            throw new IllegalArgumentException("invalid data is null.");
        }
        
        // Only 0 to 20 rounds (MAX_ROUNDS) get through, so 21 is rejected here even though
        // rc5CBCAlg itself accepts up to 255.
        if(rounds < 0 || rc5vector.MAX_ROUNDS < rounds){
            throw new IllegalArgumentException("invalid the round.");
        }
        
        if(keytext.length() == 0){
            throw new IllegalArgumentException("invalid the keytext.");
        }
        
        if(ivtext.length() == 0){
            throw new IllegalArgumentException("invalid the ivtext.");
        }
        
        rc5vector.padding_mode = paddingmode;
        rc5vector.rounds = rounds;
        // The bytes come from the platform default charset, and the hex round trip gives back the
        // same bytes: "ab" becomes "6162" and then {0x61,0x62}.
        rc5vector.keytext = byte_to_hex(keytext.getBytes());
        rc5vector.key = hex_to_bytes(rc5vector.keytext);
        rc5vector.key_length = rc5vector.key.length;
        rc5vector.ivtext = byte_to_hex(ivtext.getBytes());
        rc5vector.iv = hex_to_bytes(rc5vector.ivtext);
        rc5vector.iv_length = rc5vector.iv.length;
        
        // The IV must encode to exactly 8 bytes, so "12345678" in ASCII passes and "1234567"
        // fails; by the time this throws, the rejected values are already stored in the vector.
        if(rc5vector.BLOCK_LENGTH != rc5vector.iv_length){
            throw new IllegalArgumentException("RC5 invalid the ivtext.");
        }
    }
    
    /**
     * 暗号化を行います。
     * 空の配列を引数に暗号化した場合、必ず空文字を返します。
     * @param plaintext 暗号化したいバイト列です。
     * @return 暗号化された16進数文字列です。
     */
    public String encrypt(byte[] plaintext){
        // Empty input returns before the vector is touched, so its buffers keep their earlier
        // state.
        if(plaintext.length == 0){
            return "";
        }
        
        //暗号用準備
        rc5UserKey pKey = new rc5UserKey();
        rc5CBCAlg pAlg = new rc5CBCAlg();
        
        // The cipher and explain buffers get the input length plus one block: 13 bytes gives 21,
        // which is room for the 16 padded cipher bytes.
        rc5vector.setVectorLength(plaintext.length);
        
        rc5vector.plaintext = byte_to_hex(plaintext);
        // Replaces the plain array that setVectorLength just allocated with the caller's own
        // array.
        rc5vector.plain = plaintext;
        //暗号元バイトコード列の長さを計算します。
        rc5vector.plain_length = rc5vector.plain.length;
        
        //セットアップ
        pKey.RC5_Key_Set(rc5vector.key_length,rc5vector.key);
        // Create allocates S and copies rounds, padding and IV, so it must run before Encrypt_Init
        // expands the key into S.
        pAlg.RC5_CBC_Create(rc5vector);
        pAlg.RC5_CBC_Encrypt_Init(pKey);
        // Only whole 8-byte blocks are written here, and the count is kept in cipher_length
        // because Final appends its block at that offset.
        rc5vector.cipher_length = pAlg.RC5_CBC_Encrypt_Update(rc5vector);
        
        //暗号化処理
        int finalcipher_length = pAlg.RC5_CBC_Encrypt_Final(rc5vector);
        String cipherText = "";
        // Final returns the total length: for 13 input bytes, Update gives 8 and Final gives 16,
        // which makes 32 hex characters.
        cipherText = byte_to_hex(rc5vector.cipher,finalcipher_length);
        
        //暗号化されたものを返します。
        return cipherText;
    }
    
    /**
     * 暗号化を行います。
     * 空文字を引数に暗号化した場合、必ず空文字を返します。
     * @param plaintext 暗号化したい文字列です。
     * @return 暗号化された16進数文字列です。
     */
    public String encrypt(String plaintext){
        // Encodes the string with the platform default charset.
        return encrypt(plaintext.getBytes());
    }
    
    /**
     * 暗号化を行います。
     * 空文字を引数に暗号化した場合、必ず空文字を返します。
     * @param plaintext 暗号化したい文字列です。
     * @param enctype 文字列を暗号化する際のエンコードタイプです。
     * @return 暗号化された16進数文字列です。
     * @exception UnsupportedEncodingException 文字列の暗号化のエンコード処理でエラーとなった場合の例外です。
     */
    public String encrypt(String plaintext,String enctype) throws UnsupportedEncodingException{
        return encrypt(plaintext.getBytes(enctype));
    }
    
    /**
     * 復号化を行います。
     * 空文字を引数に復号化した場合、必ず空の配列を返します。
     * @param ciphertext 暗号化された16進数文字列
     * @return byte[] 復号化された文字のbyte配列です。
     */
    public byte[] decrypt(String ciphertext){
        if(ciphertext.length() == 0){
            return new byte[0];
        }
        
        //復号化用準備
        rc5UserKey pKey = new rc5UserKey();
        rc5CBCAlg pAlg = new rc5CBCAlg();
        
        // Sizes the buffers from the hex length, which is twice the cipher bytes: 32 hex
        // characters gives 40-byte buffers for 16 cipher bytes.
        rc5vector.setVectorLength(ciphertext.getBytes().length);
        
        rc5vector.ciphertext = ciphertext;
        // An odd-length string makes the substring call throw, and characters that are not hex
        // make parseInt throw.
        rc5vector.cipher = hex_to_bytes(ciphertext);
        //復号化元の長さを計算します。
        rc5vector.cipher_length = rc5vector.cipher.length;
        
        int finalexplain_length = 0;
        
        //セットアップ
        pKey.RC5_Key_Set(rc5vector.key_length,rc5vector.key);
        pAlg.RC5_CBC_Create(rc5vector);
        // The key schedule is the same in both directions, so the encrypt initialiser also
        // prepares decryption.
        pAlg.RC5_CBC_Encrypt_Init(pKey);
        // Resets the chain to the IV a second time, after Encrypt_Init has already done so.
        pAlg.RC5_CBC_SetIV();
        
        //復号化処理
        rc5vector.explain_length = pAlg.RC5_CBC_Decrypt_Update(rc5vector);
        
        // With padding on, this throws IllegalArgumentException for a ragged length or bad
        // padding; otherwise it returns the length with padding removed.
        finalexplain_length = pAlg.RC5_CBC_Decrypt_Final(rc5vector);
        
        byte[] explain = new byte[finalexplain_length];
        // Copies only the first finalexplain_length bytes, dropping the padding and the spare room
        // in the buffer.
        System.arraycopy(rc5vector.explain,0,explain,0,explain.length);
        
        //復号化されたものを返します。
        return explain;
    }
    
    /**
     * 復号化を行います。
     * 空文字を引数に復号化した場合、必ず空文字を返します。
     * @param ciphertext 暗号化された16進数文字列
     * @param enctype エンコードタイプ
     * @return 復号化された文字列です。
     * @exception UnsupportedEncodingException 文字列の復号化のエンコード処理でエラーとなった場合の例外です。
     */
    public String decrypt(String ciphertext,String enctype) throws UnsupportedEncodingException{
        return new String(decrypt(ciphertext),enctype);
    }
    
    /**
     * バイト列の先頭から指定位置までを16進数文字列に変換します。
     */
    private String byte_to_hex(byte[] sData,int lastpoint) {
        StringBuffer result = new StringBuffer();
        
        for (int i = 0; i < lastpoint; i++) {
            // If the high nibble is set, toHexString of the unsigned value already gives two
            // digits: 0xF3 (-13) becomes "f3".
            if( (sData[i] & 0xF0) != 0 ){
                result.append(Integer.toHexString(sData[i] & 0xFF));
            }else{
                // Here the byte is 0 to 15, so forDigit gives one lowercase digit after the
                // leading zero: 0x0A becomes "0a".
                result.append('0').append(Character.forDigit(sData[i],16));
            }
        }
        return result.toString();
    }
    
    /**
     * バイト列を16進数文字列に変換します。
     */
    private String byte_to_hex(byte[] sData) {
        return byte_to_hex(sData, sData.length);
    }
    
    /**
     * 16進数文字列をバイト配列に変換します。
     */
    private byte[] hex_to_bytes(String from) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        // Reads two characters per byte, so the input must be hex of even length.
        for (int idx = 0; idx < from.length(); idx += 2) {
            baos.write(Integer.parseInt(from.substring(idx, idx + 2), 16));
        }
        
        return baos.toByteArray();
    }
    
}
