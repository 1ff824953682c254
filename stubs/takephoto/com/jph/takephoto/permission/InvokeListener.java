// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto:takephoto_library, not served here): asked
// before each TakePhoto call whether it may run now (WAIT holds it back until permissions are answered).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
