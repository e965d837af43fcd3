/*
 * The old and new password for a password change, both set by the constructor.
 */
package com.cytavex.androidside.domain.model;

public class ChangePasswordRequest {
    public String oldPassword;
    public String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
