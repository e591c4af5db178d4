/*
 * Runs RC5 on 32-bit words with 8-byte blocks in CBC mode, as a stateful object that must be
 * driven in order. RC5_CBC_Create sizes the buffers and copies rounds, padding mode and IV.
 * RC5_CBC_Encrypt_Init expands the key into S and resets the chain. An Update call then streams
 * bytes through inputBlock, and a Final call handles the last block and padding before resetting
 * to the IV. chainBlock carries the previous ciphertext block between blocks and also receives
 * each block's output. Input and output pass through the plain, cipher and explain arrays of an
 * rc5_vector.
 */
package jp.co.eldeto.system.common.crypt;

import java.io.Serializable;

/**
 * このクラスは RC5 アルゴリズムを利用した、暗号化を行うクラスです。
 */
public class rc5CBCAlg implements Serializable{
    
    private int RC5_FIRST_VERSION = 1;
    
    /**
     * Initial value of S[0] in key expansion.
     */
    private final long P32 = Long.parseLong("b7e15163",16);
    /**
     * Added to each S entry to produce the next one.
     */
    private final long Q32 = Long.parseLong("9e3779b9",16);
    
    private final int W = 32;
    private final int WW = ((W+7)/8);
    
    /**
     * Keeps rotation amounts in ROTR within 0 to 31.
     */
    private final int ROT_MASK = 31;
    
    /**
     * Block size in bytes, read when Create allocates the buffers.
     */
    public int BB = 8;
    /**
     * A value of 0 disables padding in both Final methods.
     */
    public int Pad;
    
    public int R;
    public long[] S;
    /**
     * Saved IV, copied back into chainBlock by every RC5_CBC_SetIV.
     */
    public byte[] I;
    public byte[] chainBlock;
    public byte[] inputBlock;
    /**
     * Number of bytes currently buffered in inputBlock, from 0 to BB.
     */
    public int inputBlockIndex;
    
    public String cbc_iv;
    
    /** コンストラクタです。 */
    public rc5CBCAlg() {
        super();
    }
    
    /**
     * RC5 CBC アルゴリズムデータをセットアップします。
     * @param rc5v ラウンド数、パディングモード、IV を持つパラメータ
     * @return ラウンド数が 0 から 255 の範囲内の場合は true、範囲外の場合は false
     */
    public boolean RC5_CBC_Create(rc5_vector rc5v) {
        long j;
        
        chainBlock = new byte[BB];
        inputBlock = new byte[BB];
        I = new byte[BB];
        // Allocates BB*(rounds+1) entries but only the first 2*(R+1) are used: R=12 allocates 104
        // and uses 26.
        S = new long[BB*(rc5v.rounds+1)];
        
        Pad = rc5v.padding_mode;
        R = rc5v.rounds;
        // The check runs after allocation, and rc5 ignores the boolean result.
        if(R < 0 || R > 255) {
            return false;
        }
        
        inputBlockIndex = 0;
        
        for(j = 0; j < BB; j++){
            // rc5v.iv must hold at least BB bytes, or this indexing throws.
            I[(int)j] = rc5v.iv[(int)j];
        }
        return true;
    }
    
    /** RC5 CBC アルゴリズムデータを破棄します。 */
    public void RC5_CBC_Destroy() {
    }
    
    /** IV を設定します。 */
    public void RC5_CBC_SetIV() {
        // Clearing the index drops any half-filled block, so the next message starts from the IV.
        inputBlockIndex = 0;
        for(int index = 0;index < BB;index ++){
            chainBlock[index] = I[index];
            inputBlock[index] = 0;
        }
    }
    
    /** 暗号化の初期化を行う。 */
    public void RC5_CBC_Encrypt_Init(rc5UserKey pKey) {
        // A null key leaves S unexpanded and the chain not reset.
        if(pKey==null) {
            return;
        }
        RC5_Key_Expand(pKey.keyLength, pKey.keyBytes);
        RC5_CBC_SetIV();
        
    }
    
    /**
     * 鍵を展開して拡張鍵テーブル S を生成します。
     */
    public void RC5_Key_Expand(int keyLength, byte[] keyBytes) {
        int i,j,k;
        int T,WW;
        byte[] charArrayofSecretKey = keyBytes;
        int[] L = new int[64];
        long A,B;
        
        // 鍵のバイト列をリトルエンディアンで 32 ビットワードの配列 L に詰める
        for(i=0;i<charArrayofSecretKey.length;i++){
            // Packs the key little-endian into 32-bit words: {0x61,0x62,0x63,0x64,0x65} gives
            // L[0]=0x64636261 and L[1]=0x65.
            int t = (charArrayofSecretKey[i] & 0xff) << 8*(i%4);
            L[i/4]+=t;
        }
        
        // Length of the S array
        T = 2*(R+1);
        
        // Initialize the S-Array with based on
        S[0] = P32;
        // These sums are not masked, so entries can grow past 32 bits; only the low 32 bits
        // matter, because ROTL masks them and the block routines cast them to int.
        for(i=1;i<T;i++){
            S[i]=(S[i-1]+Q32);
        }
        
        i=j=0;
        A=B=0;
        
        // Number of four bytes keys
        WW= (charArrayofSecretKey.length+4-1)/4;
        // If WW is bigger than T
        if(WW > T) { // 3*WW;
            // The mix takes 3*max(T,WW) steps so each S and L entry is visited at least three
            // times: R=12 with a 5-byte key gives T=26 and k=78.
            k = 3*WW;
        }else { // 3*T;
            k = 3*T;
        }
        
        // 鍵と S を混合する
        while(k>0) {
            // Left rotation of 3 bits
            A = ROTL((S[i]+A+B), 3, 32);
            S[i] = A;
            // The rotation amount A+B counts only through its low 5 bits in SHL and SHR.
            B = ROTL((L[j]+A+B), (A+B), 32);
            int tmp = (int)B;
            L[j] = tmp;
            //調整
            i= (i+1)% T;
            j= (j+1)% WW;
            k--;
        }
    }
    
    /**
     * 暗号化処理
     * @return 暗号化したバイト数
     */
    public int RC5_CBC_Encrypt_Update(rc5_vector rc) {
        long N;
        byte[] P;
        int pCipherPos = 0;
        N = rc.plain_length;
        P = rc.plain;
        // If the buffered bytes plus the new ones, rounded down to whole blocks, would overflow
        // the cipher buffer, nothing is written and 0 is returned: 13 bytes rounds to 8, which
        // fits in 21.
        if(rc.MAX_CIPHER_LENGTH <
                ((inputBlockIndex+N)/BB)*BB) {
            pCipherPos = 0;
            return pCipherPos;
        }
        int plainIndex = 0;
        int jj = 0;
        // A pass buffers one byte and flushes at once when the block fills, so output follows
        // straight after the eighth byte.
        while(plainIndex<N) {
            if(inputBlockIndex < BB) {
                inputBlock[inputBlockIndex] = P[plainIndex];
                inputBlockIndex ++;
                plainIndex ++;
            }
            if(inputBlockIndex == BB) {
                inputBlockIndex = 0;
                //inputBlockとchainBlockの内容をXOR内容をinputBlockに代入
                for(int j=0;j<BB;j++){
                    // CBC step: the block is XORed with the previous ciphertext, or with the IV
                    // for the first block, before it is encrypted.
                    inputBlock[j]=(byte)(inputBlock[j] ^ chainBlock[j]);
                }
                //inputBlockを暗号化してchainBlockに結果を保存する
                RC5_Block_Encrypt();
                for(int j=0;j<BB;j++){
                    rc.cipher[jj] = chainBlock[j];
                    jj ++;
                }
            }
        }
        // Counts whole blocks only: 13 bytes returns 8 and leaves inputBlockIndex at 5 for Final.
        return jj;
    }
    
    /** 暗号化の終了処理です。 */
    public int RC5_CBC_Encrypt_Final(rc5_vector rc) {
        int jj = 0;
        if(Pad == 0)
            if(inputBlockIndex != 0) {
                return 0;
            }else{
                return 0;
            }
        
            // Refuses to write when the buffer cannot hold one block.
            if(rc.MAX_CIPHER_LENGTH < BB) {
                return 0;
            }
            /* PKCS7 Pad */
            int padLength = BB-inputBlockIndex;
            for(int j=0;j<padLength;j++){
                inputBlock[inputBlockIndex] = (byte) padLength;
                inputBlockIndex ++;
            }
            
            for(int j=0;j<BB;j++){
                inputBlock[j] = (byte)(inputBlock[j] ^ chainBlock[j]);
            }
            RC5_Block_Encrypt();
            int cipherIndex = 0;
            // Appends after the bytes from Update, so the result is the total: 8 + 8 = 16.
            jj = rc.cipher_length;
            for(int j=0;j<BB;j++){
                rc.cipher[jj] = chainBlock[j];
                jj++;
            }
            // Resets the chain so the same object can encrypt another message from the IV.
            RC5_CBC_SetIV();
            return jj;
    }
    
    /** 暗号化処理 */
    void RC5_Block_Encrypt() {
        int A = 0;
        int B = 0;
        int i;
        
        // Start with the leftmost two words A & B of input block
        A = inputBlock[0] & 0xFF;
        A += (inputBlock[1] & 0xFF) << 8;
        A += (inputBlock[2] & 0xFF) << 16;
        A += (inputBlock[3] & 0xFF) << 24;
        B = inputBlock[4] & 0xFF;
        B += (inputBlock[5] & 0xFF) << 8;
        B += (inputBlock[6] & 0xFF) << 16;
        B += (inputBlock[7] & 0xFF) << 24;
        
        // Initial addition of 2 words (modulo 2^32) to A & B
        A+=S[0];
        B+=S[1];
        
        //Encryption loop for R rounds
        for(i=1;i<=R;i++){
            // Each round XORs one word with the other, rotates it by the other's low 5 bits and
            // adds the next S entry, using S[2] to S[2R+1].
            A ^= B ; A = ((int) ROTL(A, B, 32) ) + ((int) S[2*i]); // Left rotation of B-bits
            B ^= A ; B = ((int) ROTL(B, A, 32) ) + ((int) S[2*i+1]); // Left rotation of A-bits
        }
        
        // The output goes to chainBlock rather than inputBlock, so it serves as both the cipher
        // output and the next chain value.
        chainBlock[0] = (byte)((A >> (0) & 0xFF));
        chainBlock[1] = (byte)((A >> (8) & 0xFF));
        chainBlock[2] = (byte)((A >> (16) & 0xFF));
        chainBlock[3] = (byte)((A >> (24) & 0xFF));
        chainBlock[4] = (byte)((B >> (0) & 0xFF));
        chainBlock[5] = (byte)((B >> (8) & 0xFF));
        chainBlock[6] = (byte)((B >> (16) & 0xFF));
        chainBlock[7] = (byte)((B >> (24) & 0xFF));
    }
    
    private long ROTL( long x, long s, long w ){
        // Masks x to 32 bits and ORs a left shift by s mod 32 with a right shift by 32 minus that;
        // when s mod 32 is 0 the right shift is 32 and yields 0, leaving x itself. Bits shifted
        // above bit 31 stay in the long until a caller masks them or casts to int.
        return (SHL(x,s) | SHR(x,s,w));
    }
    
    private long ROTR( long x, long s, long w ){
        // Rotating right by s equals rotating left by 32-(s mod 32): s=3 rotates left by 29, and
        // s=0 becomes 32, which SHL treats as 0.
        return ROTL(x, (32-(s&ROT_MASK)), w);
    }
    
    //ラップアラウンド処理：左シフト
    private long SHL(long x, long s) {
        int shift = (int)(s&0x1F);
        long retVal = ((x&(0xFFFFFFFFl))<<shift);
        return retVal;
    }
    
    //ラップアラウンド処理：右シフト
    private long SHR(long x, long s, long w) {
        int shift = (int)(w-(s&0x1F));
        long retVal = ((x&0xFFFFFFFFl)>>shift);
        return retVal;
    }
    
    /** 復号化処理。 */
    void RC5_Block_Decrypt() {
        int i;
        int A;
        int B;
        
        A = inputBlock[0] & 0xFF;
        A += (inputBlock[1] & 0xFF) << 8;
        A += (inputBlock[2] & 0xFF) << 16;
        A += (inputBlock[3] & 0xFF) << 24;
        B = inputBlock[4] & 0xFF;
        B += (inputBlock[5] & 0xFF) << 8;
        B += (inputBlock[6] & 0xFF) << 16;
        B += (inputBlock[7] & 0xFF) << 24;
        
        //Decryption loop for R rounds
        for(i=R;i>=1;i--)
        {
            // Undoes the rounds in reverse order: subtract the S entry, rotate right by the other
            // word, then XOR.
            int temp = (int)S[2*i+1];
            B-=temp;
            B= (int) ROTR(B, A, 32);
            B ^= A;
            temp = (int)S[2*i];
            A-=temp;
            A= (int) ROTR(A, B, 32);
            A ^= B;
        }
        // Final subtraction of 2 words (modulo 2^32) from A & B
        B = (int)(B-S[1]);
        A = (int)(A-S[0]);
        
        // 直前の暗号ブロック (chainBlock) と XOR して平文を得る
        chainBlock[0] = (byte)(((A >> (0)) & 0xFF)^chainBlock[0]);
        chainBlock[1] = (byte)(((A >> (8)) & 0xFF)^chainBlock[1]);
        chainBlock[2] = (byte)(((A >> (16)) & 0xFF)^chainBlock[2]);
        chainBlock[3] = (byte)(((A >> (24)) & 0xFF)^chainBlock[3]);
        chainBlock[4] = (byte)(((B >> (0)) & 0xFF)^chainBlock[4]);
        chainBlock[5] = (byte)(((B >> (8)) & 0xFF)^chainBlock[5]);
        chainBlock[6] = (byte)(((B >> (16)) & 0xFF)^chainBlock[6]);
        chainBlock[7] = (byte)(((B >> (24)) & 0xFF)^chainBlock[7]);
    }
    
    /**
     * CBC モードでブロック毎に RC5 形式を利用しデータを復号化する。
     * 復号化したバイト数を返す。
     */
    public int RC5_CBC_Decrypt_Update(rc5_vector rc) {
        long    N;
        byte[] P;
        N=rc.cipher_length;
        P=rc.cipher;
        // Same guard as encryption: if the whole blocks would overflow the buffer, nothing is
        // decrypted.
        if( rc.MAX_CIPHER_LENGTH < ( (inputBlockIndex+N)/BB)*BB) {
            return 0;
        }
        int jj=0;
        int plainIndex = 0;
        while(plainIndex<N) {
            if(inputBlockIndex < BB) {
                inputBlock[inputBlockIndex] = P[plainIndex];
                inputBlockIndex ++;
                plainIndex ++;
            }
            if(inputBlockIndex == BB) {
                inputBlockIndex = 0;
                RC5_Block_Decrypt();
                // The plaintext is copied out before chainBlock is overwritten with this
                // ciphertext block, which is kept for the next block's XOR.
                for(int j=0;j<BB;j++){
                    rc.explain[jj]=chainBlock[j];
                    jj++;
                }
                for(int j=0;j<BB;j++) {
                    chainBlock[j] = inputBlock[j];
                }
            }
        }
        // Counts whole blocks only, so leftover cipher bytes stay buffered and are rejected by
        // Final.
        return jj;
    }
    
    /** 復号化終了処理 */
    public int RC5_CBC_Decrypt_Final(rc5_vector rc) {
        // Relies on the caller having stored Update's return value in explain_length.
        int jj = rc.explain_length;
        
        if(Pad == 0)
            return 0;
        else{
            // Padded input must be a nonzero whole number of blocks with nothing left buffered: 12
            // cipher bytes leaves 4 buffered and is rejected. The chain is reset before throwing
            // so the object stays usable.
            if(inputBlockIndex != 0 || jj < BB || jj % BB != 0) {
                RC5_CBC_SetIV();
                throw new IllegalArgumentException("invalid the ciphertext.");
            }
            // The last plaintext byte gives the pad count, which must be 1 to 8.
            int padding_num = rc.explain[jj-1] & 0xFF;
            int invalid = 0;
            if(padding_num < 1 || padding_num > BB) {
                invalid = 1;
            }else{
                for(int k = jj - padding_num; k < jj; k++) {
                    // ORs every padding byte's mismatch together instead of stopping early, so any
                    // wrong byte makes the result nonzero: a tail of 03 03 03 gives 0.
                    invalid |= (rc.explain[k] & 0xFF) ^ padding_num;
                }
            }
            if(invalid != 0) {
                RC5_CBC_SetIV();
                throw new IllegalArgumentException("invalid the ciphertext.");
            }
            // Removes the padding: 16 bytes ending in three 3s leaves 13.
            jj = jj-padding_num;
        }
        
        //復号化の準備
        RC5_CBC_SetIV();
        return jj;
    }
    
}
