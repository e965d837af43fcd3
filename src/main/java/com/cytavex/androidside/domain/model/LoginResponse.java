/*
 * Sign-in reply carrying a token, the signed-in User and a data string.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.User;

public class LoginResponse {
    public String data;
    public String token;
    public User user;
}
