/*
 * Holds TipInfo, the four texts PermissionManager shows in its dialog after a denial; a null
 * tipInfo there means no dialog.
 */
package com.welnevan.permission.lib;

import java.io.Serializable;

public class PermissionsUtil {

    /**
     * 权限被拒后的提示框文字：标题、内容、取消按钮、去授权按钮。
     */
    public static class TipInfo implements Serializable {
        public final String title;
        public final String content;
        public final String cancel;
        public final String ensure;

        /**
         * All fields are final, so a TipInfo is fixed once built.
         */
        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }
}
