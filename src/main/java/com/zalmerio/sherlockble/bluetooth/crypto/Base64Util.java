/*
 * Encodes bytes to standard Base64 text (A-Z, a-z, 0-9, '+', '/', padded with '=') and decodes it
 * back, using two lookup tables built once in the static initializer. ENCODE maps a 6-bit value to
 * its character, and DECODE maps an ASCII code back to its 6-bit value, or to -1 for codes outside
 * the alphabet. Encoding handles whole 3-byte groups in a loop and then pads the last 1 or 2
 * bytes. Decoding sizes the output from the trailing '=' signs and decodes the last 4-character
 * group apart from the rest.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

public final class Base64Util {

    private static final byte[] EMPTY = new byte[0];
    private static final byte[] DECODE;// 存储编码后的字符串的字节数组解码映射
    private static final char[] ENCODE;// 存储进行base64编码的字符数组编码映射

    /**
     * 工具类不允许实例化，将构造器设置为私有
     */
    private Base64Util() {
    }

    //静态代码块：创建加密编码字符数组、解码字节数组
    static {
        //创建解码字节数组：包含 ASCII 码的 0~127
        DECODE = new byte[128];
        //默认将 DECODE=-1 ：因为 64 位编码中，DECODE 对应索引的值都不是-1
        for (int c = 0; c < '\u0080'; c++) {// & 解码表要能够转换128（0-127）个字符
            // -1 marks every code that is not in the alphabet, and isValidChar relies on it. '='
            // also keeps -1, so it is tested on its own.
            DECODE[c] = -1;
        }

        //解码字符表第 65~90 位置是大写字母
        for (int c = 'A'; c <= 'Z'; c++)
            DECODE[c] = (byte) (c - 'A');
        //解码字符表第 97~122 位置是小写字母
        for (int c = 'a'; c <= 'z'; c++)
            DECODE[c] = (byte) (c - 'a' + 26);
        //解码字符表第 48~57 位置是数字
        for (int c = '0'; c <= '9'; c++)
            DECODE[c] = (byte) (c - '0' + 52);
        DECODE['+'] = 62;//解码字符表第 43 位置是 '+'
        DECODE['/'] = 63;//解码字符表第 47 位置是 '/'

        //创建编码字符数组
        ENCODE = new char[64];
        int c = 0;
        for (int i = 0; i <= 25; i++) {
            ENCODE[c++] = (char) ('A' + i);//编码字符的第 0~25 位置是大写字母
        }
        for (int i = 0; i <= 25; i++) {
            ENCODE[c++] = (char) ('a' + i);//编码字符的第 26~51 位置是小写字母
        }
        for (int i = 0; i <= 9; i++) {
            ENCODE[c++] = (char) ('0' + i);//编码字符的第 52~61 位置是数字
        }
        ENCODE[c++] = '+';//编码字符的第 62 位置是 '+'
        ENCODE[c] = '/';//编码字符的第 63 位置是 '/'
    }

    //---------------------- 编码 -----------------------//

    /**
     * 作用：对传入的数据数组进行编码
     *
     * @param in 源数组
     * @return data 编码后对应的数组
     */

    public static byte[] encode(byte[] in) {
        byte[] out;
        int leftOver = in.length % 3;// 数据的二进制全部是以8位为一组
        // Example: 5 input bytes give leftOver 2, an 8-byte output and finalTriad 3, so the loop
        // encodes bytes 0-2 and the switch encodes bytes 3-4 with one '='. An empty input gives an
        // empty array.
        if (leftOver == 0) {// 不需要补位的情况
            //因为每 3 个 8 位的字节，对应 4 个 6 位的字节，故计算本次需要处理的字节数组的长度
            out = new byte[4 * in.length / 3];
        } else {// 需要补位的情况
            //因为每 3 个 8 位的字节都对应 4 个 6 位的字节，故此时 total 需补齐到 4 的倍数
            out = new byte[4 * ((in.length / 3) + 1)];
        }
        int finalTriad = in.length - leftOver;//需要被 base64 编码处理的字符串长度障值
        //每 3 个 8 位的字节共 24 位，分为 4 个 6 位的字节，生成 data 字节数组的值
        for (int i = 0, indexOut = 0; i < finalTriad; indexOut += 4, i += 3) {
            // & 0xff turns the signed byte into 0-255, so the shifts below bring in zero bits
            // instead of sign bits.
            int firstByte = (in[i] & 0xff);
            int secondByte = (in[i + 1] & 0xff);
            int thirdByte = (in[i + 2] & 0xff);

            //          第 1 个码    第 2 个码    第 3 个码
            // firstByte：00000000|secondByte：00000000|thirdByte：00000000
            out[indexOut] = (byte) ENCODE[(firstByte >>> 2) & 0x3f];
            //        第 1 个码                   第 2 个码
            // indexOut：00000000|indexOut+1：00000000
            out[indexOut + 1] = (byte) ENCODE[((firstByte << 4) | (secondByte >>> 4)) & 0x3f];
            //            第 2 个码                    第 3 个码
            // indexOut+2：00000000|indexOut+3：00000000
            out[indexOut + 2] = (byte) ENCODE[((secondByte << 2) | (thirdByte >>> 6)) & 0x3f];
            //                    第 3 个码
            // indexOut+3：00000000
            out[indexOut + 3] = (byte) ENCODE[thirdByte & 0x3f];
        }

        // 处理最后 in.length%3 个字节不够组一组的三个字节，即补位
        int startAt = 0;
        //leftOver：in.length%3
        switch (leftOver) {
            case 0:
                break;
            case 1:
                // One leftover byte fills 8 of 12 bits. Byte 0x4D gives 0x4D >>> 2 = 19 ('T') and
                // (0x4D << 4) & 0x3f = 16 ('Q'), so the output ends TQ==.
                startAt = in[in.length - 1] & 0xff;
                out[out.length - 4] = (byte) ENCODE[(startAt >>> 2) & 0x3f];
                out[out.length - 3] = (byte) ENCODE[(startAt << 4) & 0x3f];
                out[out.length - 2] = (byte) '=';
                out[out.length - 1] = (byte) '=';
                break;
            case 2:
                // Two leftover bytes fill 16 of 18 bits, which gives three characters and one '='.
                startAt = (in[in.length - 2] & 0xff);
                int k = (in[in.length - 1] & 0xff);
                out[out.length - 4] = (byte) ENCODE[(startAt >>> 2) & 0x3f];
                out[out.length - 3] = (byte) ENCODE[((startAt << 4) | (k >>> 4)) & 0x3f];
                out[out.length - 2] = (byte) ENCODE[(k << 2) & 0x3f];
                out[out.length - 1] = (byte) '=';
                break;
        }
        return out;
    }

    /**
     * 作用：对传入的数据数组的子数组部分进行编码编码
     *
     * @param data   源数组
     * @param start  基于源数组进行编码操作的子数组的开始位置 包含
     * @param length 基于源数组进行编码操作的子数组的长度障值 不包含
     * @return data 编码后对应的数组
     */
    public static byte[] encode(byte[] data, int start, int length) {
        // Rounds up to whole 4-character groups: length 4 gives ((4 + 2) / 3) * 4 = 8, and length
        // 0 gives an empty array. start + length must lie inside data.
        int dlen = ((length + 2) / 3) * 4;
        byte[] out = new byte[dlen];
        // Each pass packs three bytes into a 24-bit int and writes its four 6-bit groups from the
        // last character back to the first, advancing start and reducing length.
        for (int dIx = 0; length >= 3; ) {
            // 按照 3 个字节构成 1 组来切源数组，不够 3 个的，在下面代码处理
            int i = data[start++] & 0xff;// 无符号字节，由于 byte 是一个有符号的数据类型
            i <<= 8;
            i |= data[start++] & 0xff;
            i <<= 8;
            i |= data[start++] & 0xff;
            // 取上下文中的 3 个字节来构造下面的输出字节
            out[dIx + 3] = (byte) ENCODE[i & 0x3f];
            i >>= 6;
            out[dIx + 2] = (byte) ENCODE[i & 0x3f];
            i >>= 6;
            out[dIx + 1] = (byte) ENCODE[i & 0x3f];
            i >>= 6;
            out[dIx + 0] = (byte) ENCODE[i & 0x3f];
            //计算下一个完成 base64 编码操作的分段数组的开始索引
            dIx += 4;
            length -= 3;
        }
        // 处理 3 个字节为一组不够的那部分字节
        switch (length) {
            case 1:
                //只有 1 个字节，这时构成左移
                int i = data[start] & 0xFF;
                // Shifting one byte left by 4 makes 12 bits, enough for two characters. For 0x4D
                // this gives 1232, whose low 6 bits are 16 ('Q'), and 1232 >> 6 = 19 ('T').
                i <<= 4;
                out[dlen - 1] = out[dlen - 2] = (byte) '=';
                out[dlen - 3] = (byte) ENCODE[i & 0X3F];
                i >>= 6;
                out[dlen - 4] = (byte) ENCODE[i & 0X3F];
                break;
            case 2:
                //有 2 个字节，只需把 3 个字节全部计算后舍弃掉最后 2 个 6 位的字节，由 0 补齐。然后编码为 1 个 '='，其他三个返回 ENCODE 中
                i = data[start] & 0xFF;
                i <<= 8;
                i |= data[start + 1] & 0xFF;
                // 16 bits shifted left by 2 make 18 bits, exactly three 6-bit groups.
                i <<= 2;
                out[dlen - 1] = (byte) '=';
                out[dlen - 2] = (byte) ENCODE[i & 0X3f];
                i >>= 6;
                out[dlen - 3] = (byte) ENCODE[i & 0X3f];
                i >>= 6;
                out[dlen - 4] = (byte) ENCODE[i & 0X3f];
                break;
        }
        return out;
    }

    //---------------------- 解码 -----------------------//

    /**
     * 作用：对传入的数据数组进行解码
     *
     * @param in 源数组
     * @return data 解码后对应的数组
     */
    public static byte[] decode(byte[] in) {
        // Characters outside the alphabet, such as line breaks, are dropped first, so the checks
        // below see only alphabet characters and '='. The cleaned input must hold at least one
        // full group of four, and whole groups only, for the index arithmetic to work.
        byte[] inbCopy = stripInvalid(in);// [&]待解码的 Base64 编码字节数组
        //需要被 base64 解码处理的字符串长度
        byte[] out;
        // Example: TQ== has 4 characters with '=' at index 2, so out gets ((4 / 4) - 1) * 3 + 1 =
        // 1 byte. Without padding, 8 characters give 6 bytes.
        if (inbCopy[inbCopy.length - 2] == '=') {//字符串的后两位是 '=='
            out = new byte[(((inbCopy.length / 4) - 1) * 3) + 1];
        } else if (inbCopy[inbCopy.length - 1] == '=') {//字符串的后1位是 '='
            out = new byte[(((inbCopy.length / 4) - 1) * 3) + 2];
        } else {//没有被补位'='
            out = new byte[((inbCopy.length / 4) * 3)];
        }
        //每 4 个 6 位的字节共 24 位，分为 3 个 8 位的字节，生成 data 字节数组的值
        int outIndex = 0;
        byte A, B, C, D;
        // Stops before the last group, which the padding branches below decode. With a single
        // group the loop does not run.
        for (int inIndex = 0; inIndex < inbCopy.length - 4; inIndex = inIndex + 4, outIndex = outIndex + 3) {
            //[1]获得解码码
            A = DECODE[inbCopy[inIndex]];
            B = DECODE[inbCopy[inIndex + 1]];
            C = DECODE[inbCopy[inIndex + 2]];
            D = DECODE[inbCopy[inIndex + 3]];
            //[2]恢复原来的源码
            out[outIndex] = (byte) ((A << 2) | (B >> 4));
            out[outIndex + 1] = (byte) ((B << 4) | (C >> 2));
            out[outIndex + 2] = (byte) ((C << 6) | D);
        }
        //inbCopy[inbCopy.length - 2] 是 '='
        if (inbCopy[inbCopy.length - 2] == '=') {
            //inbCopy[inbCopy.length - 1] 是 '='
            //[1]获得解码码
            A = DECODE[inbCopy[inbCopy.length - 4]];
            // For TQ==, A = 19 and B = 16, so (19 << 2) | (16 >> 4) = 76 | 1 = 77, the byte 0x4D.
            B = DECODE[inbCopy[inbCopy.length - 3]];
            //[2]恢复原来的源码
            out[out.length - 1] = (byte) ((A << 2) | (B >> 4));
        } else if (inbCopy[inbCopy.length - 1] == '=') {
            //[1]获得解码码
            A = DECODE[inbCopy[inbCopy.length - 4]];
            B = DECODE[inbCopy[inbCopy.length - 3]];
            C = DECODE[inbCopy[inbCopy.length - 2]];
            //[2]恢复原来的源码
            out[out.length - 2] = (byte) ((A << 2) | (B >> 4));
            out[out.length - 1] = (byte) ((B << 4) | (C >> 2));
        } else {
            //[1]获得解码码
            A = DECODE[inbCopy[inbCopy.length - 4]];
            B = DECODE[inbCopy[inbCopy.length - 3]];
            C = DECODE[inbCopy[inbCopy.length - 2]];
            D = DECODE[inbCopy[inbCopy.length - 1]];
            //[2]恢复原来的源码
            out[out.length - 3] = (byte) ((A << 2) | (B >> 4));
            out[out.length - 2] = (byte) ((B << 4) | (C >> 2));
            out[out.length - 1] = (byte) (D | (C << 6));
        }
        return out;
    }

    public static byte[] decode(String in) {
        // Drops invalid characters, then decodes the whole cleaned array.
        char[] data = cleanChars(in);
        return decodeChars(data, 0, data.length);
    }

    /**
     * 作用：对传入的数据数组的子数组进行解码
     *
     * @param data   待解码的 Base64 编码字节数组
     * @param start  基于源数组进行解码操作的子数组的开始位置 包含
     * @param length 基于源数组进行解码操作的子数组的长度障值 不包含
     * @return data 解码后对应的数组
     */
    public static byte[] decodeChars(char[] data, int start, int length) {
        byte[] out;
        int end = start + length;
        // Unlike decode(byte[]), this method does no cleaning. The window from start to end must
        // already hold only alphabet characters and '=', in whole groups of four.
        if (data[end - 2] == '=') {
            out = new byte[(length / 4 - 1) * 3 + 1];
        } else if (data[end - 1] == '=') {//
            out = new byte[(length / 4 - 1) * 3 + 2];
        } else {
            out = new byte[length / 4 * 3];
        }
        byte A, B, C, D;
        int outIndex = 0;
        // The loop and the tail branches mirror decode(byte[]), with offsets based on start and
        // end instead of 0 and the array length.
        for (int i = start; i < end - 4; i = i + 4, outIndex = outIndex + 3) {
            // [1]获得解码码
            A = DECODE[data[i]];
            B = DECODE[data[i + 1]];
            C = DECODE[data[i + 2]];
            D = DECODE[data[i + 3]];
            // 2 恢复原来的源码
            out[outIndex] = (byte) ((A << 2) | (B >> 4));
            out[outIndex + 1] = (byte) ((B << 4) | (C >> 2));
            out[outIndex + 2] = (byte) ((C << 6) | D);
        }
        if (data[end - 2] == '=') {
            // [1]获得解码码
            A = DECODE[data[end - 4]];
            B = DECODE[data[end - 3]];
            // [2]恢复原来的源码
            out[out.length - 1] = (byte) ((A << 2) | (B >> 4));
        } else if (data[end - 1] == '=') {
            // [1]获得解码码
            A = DECODE[data[end - 4]];
            B = DECODE[data[end - 3]];
            C = DECODE[data[end - 2]];
            // [2]恢复原来的源码
            out[out.length - 2] = (byte) ((A << 2) | (B >> 4));
            out[out.length - 1] = (byte) ((B << 4) | (C >> 2));
        } else {
            // [1]获得解码码
            A = DECODE[data[end - 4]];
            B = DECODE[data[end - 3]];
            C = DECODE[data[end - 2]];
            D = DECODE[data[end - 1]];
            // [2]恢复原来的源码
            out[out.length - 3] = (byte) ((A << 2) | (B >> 4));
            out[out.length - 2] = (byte) ((B << 4) | (C >> 2));
            out[out.length - 1] = (byte) (D | (C << 6));
        }
        return out;
    }

    public static String encodeToString(byte[] in) {
        // Same steps as encode(byte[]), but it writes chars, so the result becomes a String
        // without any charset.
        char[] out;
        int leftOver = in.length % 3;
        if (leftOver == 0) {
            out = new char[4 * in.length / 3];
        } else {
            out = new char[4 * ((in.length / 3) + 1)];
        }
        int finalTriad = in.length - leftOver;
        for (int i = 0, indexOut = 0; i < finalTriad; indexOut += 4, i += 3) {
            int firstByte = (in[i] & 0xff);
            int secondByte = (in[i + 1] & 0xff);
            int thirdByte = (in[i + 2] & 0xff);

            out[indexOut] = ENCODE[(firstByte >>> 2) & 0x3f];
            out[indexOut + 1] = ENCODE[((firstByte << 4) | (secondByte >>> 4)) & 0x3f];
            out[indexOut + 2] = ENCODE[((secondByte << 2) | (thirdByte >>> 6)) & 0x3f];
            out[indexOut + 3] = ENCODE[thirdByte & 0x3f];
        }

        //编码阶段末尾残局的处理
        int startAt = 0;
        switch (leftOver) {
            case 0:
                break;
            case 1:
                startAt = in[in.length - 1] & 0xff;
                out[out.length - 4] = ENCODE[(startAt >>> 2) & 0x3f];
                out[out.length - 3] = ENCODE[(startAt << 4) & 0x3f];
                out[out.length - 2] = '=';
                out[out.length - 1] = '=';
                break;
            case 2:
                startAt = (in[in.length - 2] & 0xff);
                int j = (in[in.length - 1] & 0xff);
                out[out.length - 4] = ENCODE[(startAt >>> 2) & 0x3f];
                out[out.length - 3] = ENCODE[((startAt << 4) | (j >>> 4)) & 0x3f];
                out[out.length - 2] = ENCODE[(j << 2) & 0x3f];
                out[out.length - 1] = '=';
                break;
        }
        return new String(out);
    }

    // 去除所有非法 BASE64 字符，并返回一个新数组
    private static byte[] stripInvalid(byte[] base64Data) {
        // The buffer is allocated only at the first invalid byte, when the j valid bytes before it
        // are copied in. With no invalid bytes, the input array itself is returned.
        byte[] cleanBuf = null;
        int cleanCount = 0;
        // 开始对数据进行处理
        for (int j = 0; j < base64Data.length; j++) {
            if (isValidChar(base64Data[j])) {
                if (cleanBuf != null) {
                    cleanBuf[cleanCount] = base64Data[j];
                    cleanCount++;
                }
            } else if (cleanBuf == null) {
                cleanBuf = new byte[base64Data.length];
                System.arraycopy(base64Data, 0, cleanBuf, 0, j);
                cleanCount = j;
            }
        }
        if (cleanBuf != null) {
            // Trims the buffer to the number of bytes that were kept.
            byte[] out = new byte[cleanCount];
            System.arraycopy(cleanBuf, 0, out, 0, cleanCount);
            return out;
        }
        return base64Data;
    }

    // 去除所有非法 BASE64 字符，并返回一个新数组
    private static char[] cleanChars(String base64Data) {
        char[] chars = base64Data.toCharArray();
        // Same lazy copy as stripInvalid, but over the chars of the string.
        char[] cleanBuf = null;
        int cleanCount = 0;
        for (int j = 0; j < chars.length; j++) {
            if (isValidChar((byte) chars[j])) {
                if (cleanBuf != null) {
                    cleanBuf[cleanCount] = chars[j];
                    cleanCount++;
                }
            } else if (cleanBuf == null) {
                cleanBuf = new char[chars.length];
                System.arraycopy(chars, 0, cleanBuf, 0, j);
                cleanCount = j;
            }
        }
        if (cleanBuf != null) {
            char[] out = new char[cleanCount];
            System.arraycopy(cleanBuf, 0, out, 0, cleanCount);
            return out;
        }
        return chars;
    }

    private static boolean isValidChar(byte c) {
        // Negative bytes, the values 0x80-0xFF, would fall outside the 128-entry DECODE table and
        // are rejected before indexing. '=' counts as valid even though DECODE holds -1 for it.
        if ((c >= 0) && (c < 128)) {
            return (DECODE[c] != -1) || c == '=';
        }
        return false;
    }


    public static void main(String[] args) {
        String src = "中华人民共和国";
        // Round-trip demo. getBytes and new String use the platform default charset, so the
        // printed text depends on it.
        byte[] bs = encode(src.getBytes());
        System.out.println(src);
        System.out.println(new String(bs));
        src = new String(bs);
        bs = decode(src);
        System.out.println(new String(bs));
    }
}
