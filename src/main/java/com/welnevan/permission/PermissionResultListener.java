/*
 * Answers a PermissionManager request: all granted, or the denied ones.
 */
package com.welnevan.permission;

public interface PermissionResultListener {

    void permissionSuccess(String[] grantedPermissions);

    void permissionFail(String[] deniedPermissions);
}
