package com.lzf.easyfloat.interfaces;

/**
 * Stand-in for EasyFloat's OnPermissionResult: told whether the overlay permission is granted.
 */
public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
