// Stand-in for AndroidUtilCode's EncodeUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls.
package com.blankj.utilcode.util;

import android.util.Base64;

public final class n {

    private n() {
    }

    /** base64Decode(input): empty when the input is empty. */
    public static byte[] d(String input) {
        if (input == null || input.isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
